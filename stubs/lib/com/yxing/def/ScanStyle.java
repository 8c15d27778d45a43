// Stand-in for YXing's com.yxing.def.ScanStyle (com.github.amggg:YXing, not served): the look of
// the scan screen passed to ScanCodeModel.setStyle.
package com.yxing.def;

public @interface ScanStyle {
    int NONE = -1;
    int QQ = 1001;
    int WECHAT = 1002;
    int CUSTOMIZE = 1003;
}
