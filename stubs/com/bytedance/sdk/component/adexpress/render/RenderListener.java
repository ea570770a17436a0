/* Stand-in for the ad SDK's render result listener of an express view. */
package com.bytedance.sdk.component.adexpress.render;

import android.view.View;

public interface RenderListener {
    void onRenderSuccess(View view, RenderResult result);

    void onRenderFail(int errorCode, String errorMsg);
}
