// Stand-in for the TopOn SDK's GDT adapter: a GDT native ad served through TopOn.
package com.anythink.network.gdt;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class GDTATNativeAd extends CustomNativeAd {

    public GDTATNativeAd(String id) {
        super(id);
    }
}
