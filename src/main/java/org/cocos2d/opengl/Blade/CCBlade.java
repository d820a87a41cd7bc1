/*
 * Builds and renders a tapering, textured trail as a triangle strip from a stream of points. push
 * puts each new point at the head of path_, where key 0 is the newest point, and fills long jumps
 * with evenly spaced points. It then trims the tail by distance and by count, smooths the path
 * with a Resolver and rebuilds vertices and coordinates in populateVertices. draw uploads those
 * arrays each frame and draws path_.size()*2-2 strip vertices, so nothing shows until three points
 * exist. After reset or dim(true), push ignores new points.
 */
package org.cocos2d.opengl.Blade;

import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccBlendFunc;

public class CCBlade extends CCNode{
	private float width_;
	private String filePath_;
	private float distToInterPolate_;
	/**
	 * Keys run 0..size-1 with key 0 as the newest point; entries are read by key through get(i),
	 * so the keys have to stay contiguous.
	 */
	public SparseArray<CGPoint> path_;
	public static boolean USE_STL_LIST=false;
	private float tailLength_;
	/**
	 * Holds twice the constructor's pointlimit; CheckPathSize drops tail points beyond it after
	 * smoothing.
	 */
	private int pointLimit_;
	public boolean finish_;
	int count;
	public static final float POP_TIME_INTERVAL=1.0f/60;
	boolean autoDim_;
	boolean willPop_;
	boolean reset_;
	public static final boolean USE_LAGRANGE=true;
	float popTimeInterval;//not a moment but a time interval
	float timeSinceLastPop;
	float extendLength_;
	private static final boolean USE_UPDATE_FOR_POP=true;

	CCTexture2D txt_;
	SparseArray<CGPoint> vertices;
	SparseArray<CGPoint> coordinates;
	SparseArray<Byte> indices;
	Resolver resolver;
	boolean isAlive;
	protected ccBlendFunc blendFunc_;

	private final static float M_PI=3.14159265f;
	/**
	 * Returns the direction in radians: for x<0 it adds π to atan(y/x), except that a purely
	 * negative x gives -π; e.g. (-1,1) gives -π/4+π = 3π/4, and the zero vector gives 0.
	 */
	private float fangle (CGPoint vect)
	{
		if (vect.x == 0 && vect.y == 0)
			return 0;
		if (vect.x == 0)
			return vect.y > 0 ? 90f/180*M_PI : -90f/180*M_PI;
		if (vect.y == 0 && vect.x < 0)
			return -180f/180*M_PI;
		float angle = (float)Math.atan(vect.y/vect.x);
		if (vect.x < 0)
			angle += 180f/180*M_PI;
		return angle;
	}
	/**
	 * A point l along x from v1, offset by ±width and rotated about v1 by the segment angle, lands
	 * beside v2: o1 sits width to the left of the direction v1→v2, and o2 sits width to the right.
	 */
	private void setEdgeVertices (CGPoint v1, CGPoint v2, float width, int cenInd, int negInd)
	{
		float l = CGPoint.ccpDistance (v1, v2);
		float angle = fangle (CGPoint.ccpSub (v2, v1));
		CGPoint o1 = CGPoint.ccpRotateByAngle (CGPoint.ccp (v1.x + l, v1.y + width), v1, angle);
		CGPoint o2 = CGPoint.ccpRotateByAngle (CGPoint.ccp (v1.x + l, v1.y - width), v1, angle);

		vertices.put(cenInd, o1);
		vertices.put(negInd, o2);
	}
	/**
	 * Linear interpolation of y at x through v1 and v2; the two x values must differ, or the
	 * division yields infinity or NaN.
	 */
	private float lagrange1 (CGPoint v1, CGPoint v2, float x)
	{
		return (x - v1.x)/(v2.x - v1.x) * v2.y + (x - v2.x)/(v1.x - v2.x) * v1.y;
	}
	private void CGPointSet (CGPoint v, float x, float y){
		CGPoint.ccp(x, y);
	}

	public static CCBlade bladeWithMaximumPoint (CCLayer lay, int pointlimit, float tailLength, float width, float distToInterPolate,String path, boolean autodim){
		return new CCBlade(lay, pointlimit,tailLength, width, distToInterPolate, path, autodim);
	}

	public void SetBladeLength(float bladeLength){
		tailLength_=bladeLength;
	};
	public void SetBladeWidth(float bladeWid){
		width_=bladeWid;
	}

	public boolean isAlive(){
		return isAlive;
	}

	public void setTexture(String filePath){
		txt_=getTexture(filePath);
	}
	public void push (CGPoint v)
	{
		willPop_ = false;
		// While reset_ is set, incoming points are dropped.
		if(!reset_){
			if (path_.size() == 0){
				path_.put(0,v);
			}
			else{
				// The snapshot is needed because InsertAndShiftPath overwrites path_ in place
				// while it reads the old order from the copy.
				SparseArray<CGPoint> tmpPath = getClone(path_);
				CGPoint first = path_.get(0);
				if (CGPoint.ccpDistance(v, first) < distToInterPolate_){
					InsertAndShiftPath(tmpPath, v);
					CheckLength(first);
				}
				else
				{
					// Splits the jump into num+1 equal steps, so the last point inserted is v
					// itself; e.g. first (0,0), v (10,0) and spacing 4 give num 2 and step 10/3,
					// inserting 3.33, 6.67 and 10 in turn, each becoming the new head.
					int num = (int)(CGPoint.ccpDistance(v, first) / distToInterPolate_);
					CGPoint iv = CGPoint.ccpMult (CGPoint.ccpSub(v, first), 1.0f/(num + 1));
					for (int i = 1; i <= num + 1; i++)
					{
						CGPoint p = CGPoint.ccpAdd(first, CGPoint.ccpMult(iv, i));
						InsertAndShiftPath( tmpPath, p);
						// Re-snapshot after each insert so that the next shift includes the point
						// just added.
						tmpPath = getClone(path_);
					}
					// Trimming measures from the head as it was before this push, not from v.
					CheckLength(first);
				}

				// Smoothing multiplies the point count, so the count limit is applied only
				// afterwards.
				path_ = resolver.resolve(path_,	distToInterPolate_);
				CheckPathSize();
				if (path_.size() >= 2)
					populateVertices();
			}
		}

	}

	void CheckPathSize (){
		while (path_.size() > pointLimit_){
			path_.remove(path_.size() - 1);
		}

	}
	/**
	 * Removes tail points while the straight-line distance from first to the last point exceeds
	 * tailLength_, always leaving at least one point.
	 */
	void CheckLength (CGPoint first){
		if (path_.size() >= 2){
			CGPoint last = path_.get(path_.size() - 1);
			if (last != null){
				float pathLen = CGPoint.ccpDistance(last, first);

				while (pathLen > tailLength_
						&& path_.size() >= 2){
					path_.remove(path_.size() - 1);
					last = path_.get(path_.size() - 1);
					if(last == null)
					{
						break;
					}
					pathLen = CGPoint.ccpDistance(last, first);
				}
			}
		}
	}
	public void SetHeadExtendLength(float len){extendLength_ = len;}
	protected CCBlade(CCLayer lay, int pointlimit, float tailLength, float width, float distToInterPolate,String filepath, boolean autodim){
		super();
		blendFunc_=new ccBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);
		extendLength_=0.0f;
		isAlive=true;

		pointLimit_=pointlimit*2;
		width_=width;
		autoDim_=autodim;


		vertices=new SparseArray<CGPoint>();
		coordinates =new SparseArray<CGPoint>();
		indices =new SparseArray<Byte>();

		filePath_=filepath;
		distToInterPolate_=distToInterPolate;
		tailLength_=tailLength;
		txt_=getTexture(filePath_);
		reset_=false;
		this.path_=new SparseArray<CGPoint>();
		popTimeInterval=POP_TIME_INTERVAL;
		timeSinceLastPop=0.0f;
		if(CCBlade.USE_LAGRANGE)
			resolver=new Resolver();

	}
	void PathRemoveAtIndex (int ind){
	}
	/**
	 * Removes up to n tail points; vertices are rebuilt only when three or more points remain,
	 * which is also the minimum draw needs.
	 */
	public void pop(int n){
		 while (path_.size() > 0 && n > 0){
		        path_.remove(path_.size() - 1);
		         n--;
		 }
		 if (path_.size() > 2)
			 populateVertices();
	}

	public void clear (){
		  path_.clear();

		  reset_ = false;
		  this.removeSelf();
		  this.onExit();
		  this.cleanup();
	}
	public void reset (){
		reset_ = true;
		}
	void dim (boolean  dim)	{
		reset_ = dim;
	}
	@Override
	public void draw(GL10 gl )
	{
		// When finish_ is set nothing is drawn, but the client states are still restored.
		if (finish_) {
			setDefaultgl(gl);
			return;
		}

		if (path_ == null || path_.size() < 3)
			return;

		willPop_ = true;
		boolean newBlend = false;
		// Changes glBlendFunc only when the pair differs from GL_ONE/GL_ONE_MINUS_SRC_ALPHA, the
		// state this method assumes is current and puts back afterwards.
		if( blendFunc_.src != GL10.GL_ONE || blendFunc_.dst != GL10.GL_ONE_MINUS_SRC_ALPHA ) {
			newBlend = true;
			gl.glBlendFunc(blendFunc_.src, blendFunc_.dst);
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, txt_.name());

		// Both buffers are rebuilt from the sparse arrays on every frame.
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, getBufferArray(vertices));
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, getBufferArray(coordinates));
		// The vertices carry no colour, so the colour array is switched off for this draw;
		// setDefaultgl turns it back on.
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		// With n points there are 2n-2 vertices: the head, a pair for each inner point, and the
		// tail; e.g. 5 points draw slots 0..7, and any higher slots left over from a longer path
		// are ignored.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0,(path_.size()*2)-2);

		// restore blend state
		if(newBlend)
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);


		setDefaultgl(gl);
	}
	void setDefaultgl(GL10 gl)
	{
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	}

	/**
	 * Reuses the cached texture while its weak reference still holds one; otherwise it loads the
	 * texture through addImage.
	 */
	CCTexture2D getTexture(String filepath){
		WeakReference<CCTexture2D> wtx=CCTextureCache.sharedTextureCache().getTextures().get(filepath);
		CCTexture2D tx=null;
		if(wtx!=null)
			tx=wtx.get();
		if(tx==null)
			tx=CCTextureCache.sharedTextureCache().addImage(filepath);
		return tx;
	}
	/**
	 * Vertex 0 is the head point, pushed out by extendLength_ against the first segment; odd and
	 * even slots hold the upper and lower edges, whose half width tapers by width_/size per point.
	 */
	private void populateVertices ()	{
		int i;
		coordinates.put(0, CGPoint.ccp(0, 0.5f));
		vertices.put(0, path_.get(0));
		CGPoint pre = vertices.get(0);
		i = 0;
		CGPoint it = path_.get(1);
		// Half width shrinks by dd for each pair; e.g. width 10 and 5 points give dd 2 and half
		// widths 10, 8 and 6 around points 1, 2 and 3.
		float dd = width_ / path_.size();

		if(it==null) ccMacros.CCLOG("it", "null");
		if(pre==null) ccMacros.CCLOG("pre", "null");
		while (i < path_.size() - 2)
		{
			setEdgeVertices (pre, it, width_ - i * dd , i*2+1, i*2+2);
			coordinates.put(i*2 + 1, CGPoint.ccp(0.5f,1));
			coordinates.put(i*2 + 2, CGPoint.ccp(0.5f,0));

			i++;
			pre = it;
			it = path_.get(i + 1);
		}

		// Direction from the second point to the head; the head tip is pushed outward along it by
		// extendLength_.
		float angle = fangle (CGPoint.ccpSub(path_.get(0), path_.get(1)));

		float df = extendLength_;
		float dx = df * (float)Math.cos (angle),
				dy = df * (float)Math.sin (angle);

		vertices.put(0, CGPoint.ccp(path_.get(0).x + dx, path_.get(0).y + dy));
		coordinates.put(1 , CGPoint.ccp(0.25f, 1));
		coordinates.put(2 , CGPoint.ccp(0.25f, 0));

		// Slot 2n-3 takes the last path point, which is it after the loop; i>=3 means at least
		// three points.
		i = (path_.size())*2 - 3;
		if(i>=3)
		{
		vertices.put(i, it);
		coordinates.put(i, CGPoint.ccp(0.75f, 0.5f));
	 		}
	 	}

	 	/**
	 	 * Moves each upper/lower pair two slots toward the end, from slot pointLimit_*2-1
	 	 * downward, and leaves slots 1..3 as they were.
	 	 */
	 	private void shift (){
		int card = pointLimit_*2 - 1;
		for (int i = card; i > 3; i -= 2)
	 	 	{
			vertices.put(i, vertices.get(i - 2));
			vertices.put(i-1, vertices.get(i - 3));
	 	 	}
	 	}
	private void setWidth(float newWidth){width_ = newWidth;}
	/**
	 * tmpPath must be a snapshot of path_; v goes to key 0 and each old point moves one key
	 * higher, so path_ grows by one.
	 */
	void InsertAndShiftPath (SparseArray<CGPoint> tmpPath, CGPoint v)
	{
		path_.put(0, v);
		for(int i = 1; i < (tmpPath.size() + 1); i++)
		{
			path_.put (i, tmpPath.get(i - 1));
		}
	}


	/**
	 * Writes x,y for keys 0..size-1 into a buffer sized for size points; a missing key writes
	 * nothing.
	 */
	public  FloatBuffer getBufferArray(SparseArray<CGPoint> arr){
		FloatBuffer vertices = getVertices(arr.size()*2);
		for (int i=0;i<arr.size();i++){
			CGPoint it=arr.get(i);
			if(it!=null){
				vertices.put(it.x);
				vertices.put(it.y);
			}

		}
		vertices.position(0);
		return vertices;
	}
	private static FloatBuffer getVertices(int size)
	{
		// Direct, native-order memory with 4 bytes per float, the form GL's pointer calls read.
		ByteBuffer vbb = ByteBuffer.allocateDirect(size *4);
		vbb.order(ByteOrder.nativeOrder());
		return vbb.asFloatBuffer();
	}
		static class VectTndice{
			int x_;
			int y_;
			int z_;
			public VectTndice(int x,int y,int z){
				x_=x;
				y_=y;
				z_=z;
			}
		}
		/**
		 * Copies keys from 0 up to the first missing one; the CGPoint objects are shared with the
		 * source.
		 */
		SparseArray<CGPoint> getClone (SparseArray<CGPoint> arr){
			SparseArray<CGPoint> cl=new SparseArray<CGPoint>();
			for (int i=0;i<arr.size();i++){
				CGPoint p= arr.get(i);
				if (p==null) break;
				cl.put(i, p);
			}
			return cl;
		}

}
