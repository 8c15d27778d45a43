// Stand-in for YXing's com.yxing.def.ScanMode (com.github.amggg:YXing, not served): what the scan
// screen does after a code is found (scan again, or hand the code back to the caller).
package com.yxing.def;

public @interface ScanMode {
    int RESTART = 1;
    int REVERSE = 2;
}
