/* Stand-ins for the ad SDK's stub activities: the app only names their classes. */
package com.bytedance.sdk.openadsdk.stub.activity

import android.app.Activity

open class Stub_Activity : Activity()
class Stub_SingleTask_Activity : Stub_Activity()
class Stub_SingleTask_Activity_T : Stub_Activity()
class Stub_Standard_Activity : Stub_Activity()
class Stub_Standard_Activity_T : Stub_Activity()
class Stub_Standard_Landscape_Activity : Stub_Activity()
class Stub_Standard_Portrait_Activity : Stub_Activity()
