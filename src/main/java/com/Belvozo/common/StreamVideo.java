/*
 * Plain holder for one video's title, stream URL and image URL.
 */
package com.Belvozo.common;

public class StreamVideo 
{
	
	public String videoTitle; 
	public String videoUrl; 
	public String imgUrl; 
}
