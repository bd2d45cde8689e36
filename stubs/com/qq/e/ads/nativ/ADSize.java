// Stand-in for the GDT SDK: the requested size of an express ad, not kept.
package com.qq.e.ads.nativ;

public class ADSize {

    /**
     * Width and height are dropped, unlike GDT's ADSize, which keeps them.
     */
    public ADSize(int width, int height) {
    }
}
