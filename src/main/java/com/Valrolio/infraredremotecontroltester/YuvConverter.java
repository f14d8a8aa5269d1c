/*
 * Decodes a YUV 4:2:0 frame, with interleaved chroma after the luma plane, into packed pixels. As
 * a side effect it records in lastColor an opaque grey built from the frame's last luma byte.
 * PreviewFrameProcessor reads that value right after decoding.
 */
package com.Valrolio.infraredremotecontroltester;

import android.graphics.Color;

public abstract class YuvConverter {
	
	public static int lastColor = 0;

	static private int yuvToRgb(int y, int u, int v) {
        // Each channel is clamped to 0..255: y 250 with v 40 gives 250+56=306, stored as 255.
        int r = y + (int)(1.402f*v);
        int g = y - (int)(0.344f*u + 0.714f*v);
        int b = (int)(1.772f*u) + y;
        r = r>255? 255 : r<0 ? 0 : r;
        g = g>255? 255 : g<0 ? 0 : g;
        b = b>255? 255 : b<0 ? 0 : b;
        return 0xff000000 | (b<<16) | (g<<8) | r;
    }

	public static int[] decodeYuv(byte[] yuv420sp, int w, int h) {
		final int frameSize = w*h;
		
		int[] rgb = new int[frameSize];
		int uvp = frameSize;
		int u = 0, v = 0;
		
		// Each pass fills a 2x2 block sharing one chroma pair: pixels i and i+1 and the two below
		// them. At the end of a row, i skips the row below, which is already written.
		for (int i=0; i<frameSize ; i+=2) {
			
			int y1, y2,y3,y4;
			
			y1 = yuv420sp[i+0]     & 0xff;
			y2 = yuv420sp[i+1]     & 0xff;	
			y3 = yuv420sp[i+w+0]   & 0xff;				
			y4 = yuv420sp[i+w+1]   & 0xff;

			u = yuv420sp[uvp]      & 0xff;
			v = yuv420sp[uvp + 1]  & 0xff;

			u = u-128;
			v = v-128;
			
			
			rgb[i+0] = yuvToRgb(y1, u, v);
			rgb[i+1] = yuvToRgb(y2, u, v);
			rgb[i+w+0] = yuvToRgb(y3, u, v);
			rgb[i+w+1] = yuvToRgb(y4, u, v);

			//do not process next w line
			if (i != 0 && (i+2)%w==0)
				i+=w;

			// Advances one chroma pair per block, starting right after the w*h luma bytes.
			uvp += 2;
		}
		
		// The grey array is dropped; this call runs for its lastColor side effect, which ends at
		// the grey of byte w*h-1.
		toGrayscale( yuv420sp, w,h);
		
		return rgb;

	}
	
	private static int[] toGrayscale(byte[] input,  int width, int height) {
        int[] pixels = new int[width * height];
        
        for (int i = 0; i < width * height; i++) {
            int red = (input[i] & 0xff);
            pixels[i] = Color.argb(0xff, red,red,red);
            lastColor=Color.argb(0xff, red,red,red);
            
        }     
        return pixels;
    }
	
	 
}
