/*
 * Stores the four floats passed to its constructor; it has no methods.
 */
package com.BrataNex.Ball2Wall;

public class Line2dim {
	float lx1_ ;
	float ly1_ ;
	float lx2_ ;
	float ly2_;

	public Line2dim(float lx1, float ly1, float lx2, float ly2){
		lx1_ = lx1;
		ly1_= ly1;
		lx2_ = lx2;
		ly2_ = ly2;
	}

}
