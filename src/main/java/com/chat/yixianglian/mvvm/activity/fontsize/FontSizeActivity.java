/*
 * Lets the user choose a text size on a seek bar, previews it on three sample texts, and saves it
 * only on confirm. initPage restores the stored pixel size and bar position, applies the size to
 * the preview, then attaches a listener. The listener maps each bar step to a dimension resource,
 * keeps the result in fontSize and re-applies the preview. Confirm writes fontSize and the bar
 * position as a pair and closes the page. Back closes it without saving.
 */
package com.chat.yixianglian.mvvm.activity.fontsize;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.chat.yixianglian.base.BaseActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.chat.yixianglian.widget.bubbleseekbar.BubbleSeekBar;

import unnamed.DimenIds2;
import unnamed.DrawableIds;
import unnamed.FontSizeBinding;
import unnamed.FontSizeViewModel;
import unnamed.ParamMap;
import unnamed.SpHelper;
import unnamed.StringResources;
import unnamed.ToolbarBinding;
import unnamed.UiHelper;

public final class FontSizeActivity extends BaseActivity<FontSizeBinding, FontSizeViewModel> {

  /**
   * Pixel size shown in the preview. It starts from the stored value, is overwritten on every bar
   * change, and is read by onConfirmClick.
   */
  public float fontSize;

  public static void onBackClick(FontSizeActivity activity, View view) {
    // Nothing is written, so a size picked before pressing back is dropped.
    activity.finishWithoutCallback();
  }

  public static void onConfirmClick(FontSizeActivity activity, View view) {
    // Both keys are saved together so the next visit restores a bar position that matches the
    // stored size.
    SpHelper.getInstance().putFloat("fontIndex", activity.fontSize);
    SpHelper.getInstance().putInt("seekBarProgress", activity.getBinding().seekBar.getProgress());
    activity.showToastMessage(activity.getString(StringResources.saveSuccess));
    activity.finishWithoutCallback();
  }

  @Override
  public Class getViewModelClass() {
    return FontSizeViewModel.class;
  }

  @Override
  public FontSizeBinding createBinding() {
    return FontSizeBinding.inflate(getLayoutInflater());
  }

  @Override
  public void initPageConfig(ParamMap params) {
  }

  @Override
  public void initPage(Bundle savedInstanceState) {
    ToolbarBinding tb = getBinding().toolbar;
    // mask 2: the second argument takes its default value
    BaseActivity.initStatusBar$default(this, tb.statusBarContainer, false, 2, null);
    tb.backButton.setOnClickListener((View v) -> {
      onBackClick(FontSizeActivity.this, v);
    });
    tb.titleText.setText(getString(StringResources.fontSizeTitle));
    tb.rightButton.setImageResource(DrawableIds.confirmIcon);
    // 15dp is converted to pixels for each side, because setPadding takes pixels.
    tb.rightButton.setPadding(SizeUtils.dp2px(15.0F),
        SizeUtils.dp2px(15.0F),
        SizeUtils.dp2px(15.0F),
        SizeUtils.dp2px(15.0F));

    // getDimension returns pixels for the current display. fontSize4 is used only when no size was
    // ever saved.
    fontSize = SpHelper.getInstance().getFloat("fontIndex", getResources().getDimension(DimenIds2.fontSize4));
    // Default step 4 pairs with the fontSize4 default above.
    getBinding().seekBar.setProgress(SpHelper.getInstance().getInt("seekBarProgress", 4));

    // The progress listener is attached only below, so the restored size is applied to the preview
    // here directly.
    applyFontSize(fontSize);

    getBinding().seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
      public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
        float size;
        // Steps 1–7 pick fontSize1–fontSize7. For example, progress 6 gives fontSize6. Any other
        // value, such as 0, falls back to fontSize4.
        switch (progress) {
          case 1:
            size = getResources().getDimension(DimenIds2.fontSize1);
            break;
          case 2:
            size = getResources().getDimension(DimenIds2.fontSize2);
            break;
          case 3:
            size = getResources().getDimension(DimenIds2.fontSize3);
            break;
          case 4:
            size = getResources().getDimension(DimenIds2.fontSize4);
            break;
          case 5:
            size = getResources().getDimension(DimenIds2.fontSize5);
            break;
          case 6:
            size = getResources().getDimension(DimenIds2.fontSize6);
            break;
          case 7:
            size = getResources().getDimension(DimenIds2.fontSize7);
            break;
          default:
            size = getResources().getDimension(DimenIds2.fontSize4);
            break;
        }
        // The field is updated before the preview, so a later confirm saves exactly what is shown.
        FontSizeActivity.storeFontSize(FontSizeActivity.this, size);
        FontSizeActivity.updatePreviewSize(FontSizeActivity.this, size);
      }

      public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
      }

      public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
      }
    });
    tb.rightButton.setOnClickListener((View v) -> {
      onConfirmClick(FontSizeActivity.this, v);
    });
    UiHelper.instance.applyNavPaddingListener(getBinding().rootView);
  }

  public final void applyFontSize(float size) {
    // PX is used because the size already comes from getDimension in pixels. A scaled unit would
    // enlarge it a second time.
    getBinding().previewLarge.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    getBinding().previewMedium.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    getBinding().previewSmall.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  public static final void updatePreviewSize(FontSizeActivity activity, float size) {
    activity.applyFontSize(size);
  }

  public static final void storeFontSize(FontSizeActivity activity, float size) {
    activity.fontSize = size;
  }
}
