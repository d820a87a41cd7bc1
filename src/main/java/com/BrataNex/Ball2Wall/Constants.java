/*
 * Empty class with no members; it declares no constants at all.
 */
package com.BrataNex.Ball2Wall;

public class Constants {

}
