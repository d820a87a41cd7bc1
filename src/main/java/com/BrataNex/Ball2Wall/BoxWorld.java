/*
 * Wraps a JBox2D World and builds bodies, shapes, fixtures and joints from screen-pixel values by
 * dividing them by the pixels-to-meters ratio PTM_RATIO_. Sprites are attached as body and fixture
 * user data, so code walking the world can map physics objects back to what is drawn. For example,
 * with a ratio of 32, a body placed at (320,160) pixels sits at (10,5) meters.
 */
package com.BrataNex.Ball2Wall;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.EdgeShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.joints.Joint;
import org.jbox2d.dynamics.joints.MouseJoint;
import org.jbox2d.dynamics.joints.MouseJointDef;
import org.jbox2d.dynamics.joints.PrismaticJointDef;

public class BoxWorld{
    
	public World world_;
	
	protected MyContactListener cl_;
	protected Vec2 gravity_;
	protected float PTM_RATIO_;
	
	public static BoxWorld BWorld(Vec2 gravity, boolean sleeping
			, float ptm){
		return new BoxWorld(gravity, sleeping, ptm);
	}
	
	public BoxWorld(Vec2 gravity, boolean sleeping
			, float ptm) {
        world_ = new World(gravity);    
        // When sleeping is allowed, bodies at rest stop being simulated until something wakes
        // them.
        world_.setSleepingAllowed(sleeping);  
        gravity_ = gravity;
        PTM_RATIO_ = ptm;
	}
	
	/**
	 * Keeps its own reference because the listener is also handed back through getContactListener.
	 */
	public void setContactListener(MyContactListener cl){
		world_.setContactListener(cl);
		cl_ = cl;
	}
	public MyContactListener getContactListener(){
		return cl_;
	}
		
	/**
	 * The endpoints are used as given, already in meters, with no PTM conversion. The collision
	 * category bits are written onto the fixture's filter after it is created.
	 */
	public Fixture createEdgeShapeAndFixture( Body edgeBody
			, CCSprite sprite, Vec2 x, Vec2 y
			, int catBits, float friction, float restitution, float density)
	{
	    // Collision for this body
	    EdgeShape groundEdge = new EdgeShape();

	    // Fixture for this body
		FixtureDef boxShapeDef = new FixtureDef();
	    boxShapeDef.userData = sprite;
	    boxShapeDef.shape = groundEdge;

	    boxShapeDef.friction = 0.0f;
	    boxShapeDef.restitution = 1.0f;
	    boxShapeDef.density = density;
	    
	    groundEdge.set(x, y);
	        
	    Fixture f = edgeBody.createFixture(boxShapeDef);
	    f.m_filter.categoryBits = catBits;
	    return f;
	}
	
	public Body createBody(CCSprite sprite, BodyType btype
			, float posX, float posY,boolean setbullet)
	    {
	        // Create body definition and set type
	        BodyDef bodyDef = new BodyDef();
	        bodyDef.position.set(posX / PTM_RATIO_, posY / PTM_RATIO_);
	        bodyDef.type = btype;
	        bodyDef.userData = sprite;
	        bodyDef.bullet = setbullet;
	        
	        //create body with body definition
	        return world_.createBody(bodyDef);
	    }
	
	public PolygonShape createPolygonShape(float halfW, float halfH){       
	        PolygonShape polygonshape = new PolygonShape();
	        // setAsBox takes half-extents, so halfW 64 at ratio 32 gives a 2 m half-width, a box 4
	        // m wide.
	        polygonshape.setAsBox(halfW/ PTM_RATIO_
	                , halfH/ PTM_RATIO_);
	        return polygonshape;
	    }    

	public PolygonShape createPolygonShape(float halfW, float halfH
			,CGPoint center,float angle){
		 PolygonShape polygonshape = new PolygonShape();
		 // The centre is an offset from the body origin, converted to meters. The angle is in
		 // radians, as Box2D uses.
		 polygonshape.setAsBox(halfW/ PTM_RATIO_
				 , halfH/ PTM_RATIO_
				 ,new Vec2(center.x/PTM_RATIO_,center.y/PTM_RATIO_)
				 ,angle);	
		 return polygonshape;
	}

	public CircleShape createCircleShape(float radius,CGPoint posOffsetRelToBodyCentr){
		CircleShape shape = new CircleShape();
		shape.setRadius(radius/PTM_RATIO_);
		Vec2 pos = new Vec2(posOffsetRelToBodyCentr.x/PTM_RATIO_
				,posOffsetRelToBodyCentr.y/PTM_RATIO_);
		// m_p is the circle's centre in body-local coordinates, so the circle can sit off the
		// body's origin.
		shape.m_p.set(pos);
		return shape;
	}
	
	public Fixture createFixture(Body body,Shape shape,CCSprite userData
			,float density,float friction,float restitution){
	
		FixtureDef spriteShapeDef = new FixtureDef();
	    spriteShapeDef.shape = shape;
	    // Box2D derives the body's mass from each fixture's density and shape area.
	    spriteShapeDef.density = density;
	    spriteShapeDef.friction = friction;
	    spriteShapeDef.restitution = restitution;
	    spriteShapeDef.userData = userData;
	    
	    return body.createFixture(spriteShapeDef);
	}
	public Joint createPrismaticJoint(Body body1,Body body2,Vec2 anchor,Vec2 axis){
		
		 PrismaticJointDef jointDef = new PrismaticJointDef();
         // Lets the two joined bodies still collide with each other while sliding along the axis.
         jointDef.collideConnected = true;
         
         // Box2D's initialize takes the anchor and axis in world coordinates and converts them
         // into each body's local frame.
         jointDef.initialize(body1, body2
        		 , anchor 
        		 , axis);
         
         return world_.createJoint(jointDef);
	}

	 public MouseJoint createMouseJoint(Body bodyA,Body bodyB,Vec2 target){
	        MouseJointDef md=new MouseJointDef();    
	        md.bodyA=bodyA;                          
	        md.bodyB=bodyB;                          
	        md.target.set(target);                      
	        md.collideConnected=true;                
	        // The force limit grows with bodyB's mass, 1e6 per unit of mass, so heavier bodies get
	        // the same pull per kilogram. The target is a world point in meters.
	        md.maxForce=1000000.0f * bodyB.getMass();      
	        md.dampingRatio=0.5f;
	        MouseJoint mouseJoint =(MouseJoint) world_.createJoint(md);
	        bodyB.setAwake(false);
	        return mouseJoint ;
	 }
	 
	 /**
	  * Box2D rejects destroying bodies while the world is locked inside a step, so the removal
	  * methods belong between steps.
	  */
	 public void RemoveBody(Body b){
		 world_.destroyBody(b);
	 }
	 public void RemoveFixture(Body b, Fixture f){
		if(b == null || f == null)
			return;
		 b.destroyFixture(f);
	 }
	 /**
	  * Always takes the head of the body list, because destroying it unlinks it and the next body
	  * becomes the head. The loop ends when the list is empty, and each destroyed body takes its
	  * fixtures and joints with it.
	  */
	 public void RemoveAllBodies(World wrld){
		for (;;) {
		  Body b = wrld.getBodyList();
		  if (b == null) {
		    return;
		  }
		  wrld.destroyBody(b);
		}
	 }
}
