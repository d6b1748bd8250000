package com.tencent.smtt.export.external.extension.interfaces;

// Stand-in for the Tencent X5 SDK's IX5WebViewExtension (only present with an X5 core; never handed out here).

import android.os.Bundle;

/**
 * X5 内核的扩展接口
 */
public interface IX5WebViewExtension {
    Object invokeMiscMethod(String method, Bundle bundle);
}
