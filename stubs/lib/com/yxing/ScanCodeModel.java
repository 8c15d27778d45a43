// Stand-in for YXing's com.yxing.ScanCodeModel (com.github.amggg:YXing, not served): the builder
// returned by ScanCodeConfig.create; it keeps the scan options and hands them to the scan screen.
package com.yxing;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public class ScanCodeModel implements Parcelable {

    protected Activity mActivity;
    protected Fragment mFragment;
    private int style;
    private int scanMode;
    private boolean isPlayAudio;

    public ScanCodeModel(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public ScanCodeModel(Activity mActivity, Fragment mFragment) {
        this.mActivity = mActivity;
        this.mFragment = mFragment;
    }

    protected ScanCodeModel(Parcel in) {
        style = in.readInt();
        scanMode = in.readInt();
        isPlayAudio = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(style);
        dest.writeInt(scanMode);
        dest.writeByte((byte) (isPlayAudio ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanCodeModel> CREATOR = new Creator<ScanCodeModel>() {
        @Override
        public ScanCodeModel createFromParcel(Parcel in) {
            return new ScanCodeModel(in);
        }

        @Override
        public ScanCodeModel[] newArray(int size) {
            return new ScanCodeModel[size];
        }
    };

    public int getStyle() {
        return style;
    }

    public ScanCodeModel setStyle(int style) {
        this.style = style;
        return this;
    }

    public int getScanMode() {
        return scanMode;
    }

    public ScanCodeModel setScanMode(int scanMode) {
        this.scanMode = scanMode;
        return this;
    }

    public boolean isPlayAudio() {
        return isPlayAudio;
    }

    public ScanCodeModel setPlayAudio(boolean playAudio) {
        isPlayAudio = playAudio;
        return this;
    }

    public ScanCodeConfig buidler() {
        return new ScanCodeConfig(this);
    }
}
