/*
 * Shows a list of media items full-screen in a paged popup, where items whose URL ends in ".mp4"
 * play in one shared video player and all others are image pages built by the media view factory.
 * Callers set the items, the source ImageView, the loader and flags through the setters before the
 * popup is shown, because initPopupContent reads them to build the adapter and the snapshot. When
 * a source view is given, a snapshot PhotoView placed over the source bounds (rect) is animated to
 * full screen on show and back to rect on dismiss, and the pager is revealed only once that
 * transition ends. Dragging fades the chrome and background and can release into dismiss, while
 * taps, double taps, long presses and the seek bar drive the player. The bottom buttons download,
 * share or close the current item, always chosen through getRealPosition.
 */
package com.chat.yixianglian.widget.dialog;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.PermissionUtils;
import com.chat.yixianglian.R;
import com.chat.yixianglian.entity.MediaListBean;
import com.chat.yixianglian.entity.TransmitBean;
import com.chat.yixianglian.entity.UserBean;
import com.chat.yixianglian.mvvm.activity.share.MessageShareActivity;
import com.chat.yixianglian.widget.AutoImageView;
import com.chat.yixianglian.widget.NoProgressBarStandardGSYVideoPlayer;
import com.chat.yixianglian.widget.OnCombineEventListener;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.photoview.PhotoView;
import com.lxj.xpopup.widget.BlankView;
import com.lxj.xpopup.widget.HackyViewPager;
import com.lxj.xpopup.widget.PhotoViewContainer;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityStack;
import androidx.transition.ChangeBounds;
import androidx.transition.ChangeImageTransform;
import androidx.transition.ChangeTransform;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.lxj.xpopup.XPopup;
import unnamed.ImageViewHelper;
import unnamed.ImageViewerLoader;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import unnamed.MediaViewFactory;
import unnamed.MediaViewFactoryDefaults;
import kotlin.jvm.internal.Intrinsics;
import com.lxj.xpopup.interfaces.OnDragChangeListener;
import com.lxj.xpopup.photoview.OnMatrixChangedListener;
import unnamed.OnCombineCallback;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.ParamMap;
import com.lxj.xpopup.enums.PopupStatus;
import unnamed.SrcViewUpdateListener;
import kotlin.text.StringsKt;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;
import unnamed.UiHelper;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/** 
 * 大图查看器
 */
public class CustomImageViewerPopupView extends BasePopupView implements OnCombineCallback, View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnMatrixChangedListener, GSYVideoProgressListener, OnDragChangeListener {
    /**
     * When true, getRealPosition reduces position modulo urls.size() and the adapter reports
     * 100000 pages, so paging can continue past the last item and wrap to the first.
     */
    private boolean isInfinite;                   //是否可以无限滚动
    private int placeholderColor = Color.parseColor("#f1f1f1");//占位View的颜色
    /**
     * Color.WHITE is the int -1 (0xFFFFFFFF), and setupPlaceholder treats -1 as unset, so with
     * this default the stroke color is never copied onto the placeholder view.
     */
    private int placeholderStrokeColor = Color.WHITE;          //占位View的描边颜色
    /**
     * -1 means unset: setupPlaceholder then leaves the placeholder's own radius alone.
     */
    private int placeholderRadius = -1;           //占位View的圆角
    /**
     * Target color of the background fade on show, and the start color that onDragChange blends
     * toward transparent.
     */
    private int bgColor = Color.BLACK;            //背景颜色
    /**
     * Adapter page index. In infinite mode it can be far larger than urls.size(), so any lookup
     * into urls or userInfoList must go through getRealPosition.
     */
    private int position;                         //要显示的图片的position
    /**
     * The P ager.
     */
    HackyViewPager pager;
    /**
     * The Photo view container.
     */
    PhotoViewContainer photoViewContainer;
    /**
     * The Placeholder view.
     */
    BlankView placeholderView;
    /**
     * The Bottom button.
     */
    ConstraintLayout bottom_button;
    /**
     * 视频状态栏
     */
    ConstraintLayout video_status;
    /**
     * 头像
     */
    private RoundedImageView user_avatar;
    /**
     * 播放暂停
     */
    private LottieAnimationView play_status;
    /**
     * 视频进度
     */
    private AppCompatSeekBar play_progress;
    /**
     * 倍数
     */
    private ConstraintLayout multiplier_speed;
    /**
     * 视频时长
     */
    private TextView video_duration;
    /**
     * 当前进度
     */
    private TextView current_progress;

    /**
     * Read with getRealPosition in initVideo, so when it is non-empty it has to cover the same
     * indices as urls (setSingleUserInfo pairs with setSingleSrcView at index 0).
     */
    private ArrayList<UserBean> userInfoList = new ArrayList<>();
    /**
     * The page frame that currently hosts the player; onDragChange removes and restores its touch
     * listener.
     */
    private FrameLayout videoFL;
    private FrameLayout container;    //用户自定义布局的根布局
    private boolean isShowIndicator = true;   //是否显示数字指示器
    private TextView tv_pager_indicator;
    private OnImageViewerLongPressListener longPressListener;
    private boolean isShowPlaceholder = true; //是否显示占位View
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * A null value makes doShowAnimation and doDismissAnimation take the instant branch with no
     * snapshot transition; onDismiss clears it again.
     */
    private ImageView srcView;        //动画起始的图片View
    private ArrayList<MediaListBean> urls = new ArrayList<>();            //图片的URL地址数据
    private SrcViewUpdateListener srcViewUpdateListener;

    /**
     * Builds each page's view and loads the current item into the snapshot.
     */
    private MediaViewFactory imageLoader;
    /**
     * Source bounds in window coordinates, computed by setSrcView. They are the start geometry of
     * the show transition, the end geometry of the dismiss transition, and the placeholder's
     * frame.
     */
    private Rect rect;
    /**
     * Created once by addOrUpdateSnapshot and reused for both transitions; later updates only
     * change its tag, image and placeholder.
     */
    private PhotoView snapshotView;  //做动画的快照View
    private View customView;      //用户自定义的View
    private AutoImageView mediaDownload;
    private AutoImageView mediaShare;
    private AutoImageView mediaClose;
    private ConstraintLayout bottom_status_main;
    /**
     * One player for all pages: initVideo detaches it from its previous page before adding it to
     * the selected one.
     */
    private NoProgressBarStandardGSYVideoPlayer videoView;
    /**
     * True while the user drags the seek bar, so onProgress does not overwrite the thumb position
     * under the finger.
     */
    private boolean isSeekBarTouch;


    /**
     * Instantiates a new Custom image viewer popup view.
     *
     * @param context the context
     */
    public CustomImageViewerPopupView(Context context) {
        // The findViewById lookups right after super rely on the popup layout already being
        // attached when the base constructor returns.
        super(context);

        mediaDownload = findViewById(R.id.media_download);
        mediaShare = findViewById(R.id.media_share);
        mediaClose = findViewById(R.id.media_close);
        bottom_status_main = findViewById(R.id.bottom_status_main);
        photoViewContainer = (PhotoViewContainer) findViewById(R.id.photoViewContainer);
        pager = (HackyViewPager) findViewById(R.id.pager);
        tv_pager_indicator = (TextView) findViewById(R.id.tv_pager_indicator);
        bottom_button = findViewById(R.id.bottom_button);
        placeholderView = (BlankView) findViewById(R.id.placeholderView);
        container = (FrameLayout) findViewById(R.id.container);
        video_status = findViewById(R.id.video_status);
        user_avatar = findViewById(R.id.user_avatar);
        play_status = findViewById(R.id.play_status);
        play_progress = findViewById(R.id.play_progress);
        multiplier_speed = findViewById(R.id.multiplier_speed);
        video_duration = findViewById(R.id.video_duration);
        current_progress = findViewById(R.id.current_progress);


        //添加用户自定义View
        if (getImplLayoutId() > 0) {
            customView = LayoutInflater.from(context).inflate(getImplLayoutId(), null);
            if (customView != null)
                customView.setVisibility(View.INVISIBLE);
            if (customView != null)
                customView.setAlpha(0f);
            if (container != null)
                container.addView(customView);
        }
    }

    /**
     * Nothing happens without a source view. The first call creates the snapshot at rect with the
     * source's scale type; every call retags it with the current real position, refreshes the
     * placeholder and reloads the current item's image. Because the geometry is set only at
     * creation, a later call from updateSrcView changes rect but leaves the snapshot where it is
     * until the dismiss transition moves it to the new rect.
     */
    private void addOrUpdateSnapshot() {
        if (srcView == null) return;
        if (snapshotView == null) {
            //1. 初始化snapshotView
            snapshotView = new PhotoView(getContext());
            snapshotView.setEnabled(false);
            if (photoViewContainer != null)
                photoViewContainer.addView(snapshotView);
            if (snapshotView != null)
                snapshotView.setScaleType(srcView.getScaleType());
            if (snapshotView != null)
                snapshotView.setTranslationX(rect != null ? rect.left : 0f);
            if (snapshotView != null)
                snapshotView.setTranslationY(rect != null ? rect.top : 0f);
            // A null rect gives a 0 × 0 size here and a 0,0 translation above.
            ImageViewHelper.setViewSize(snapshotView, rect != null ? rect.width() : 0,
                    rect != null ? rect.height() : 0);
        }

        // The snapshot always shows urls at this real index, so the list must already be set.
        int realPosition = getRealPosition();
        //2. 更新snapshotView数据
        if (snapshotView != null)
            snapshotView.setTag(realPosition);
        // Rerun on each update so the placeholder follows the latest rect.
        setupPlaceholder();
        if (imageLoader != null && snapshotView != null && imageLoader != null)
            imageLoader.loadMediaImage((MediaListBean) urls.get(realPosition), snapshotView, srcView);
    }

    /**
     * Blends the container background from its current color to endColor over the popup's
     * animation duration, in step with the snapshot transition. For example, from black to 0
     * (transparent), at fraction 0.5 the ArgbEvaluator gives black at half alpha.
     */
    private void animateShadowBg(int endColor) {
        // The cast needs a ColorDrawable background; each setBackgroundColor call on the container
        // leaves one in place.
        int startColor = photoViewContainer != null ? ((ColorDrawable) photoViewContainer.getBackground()).getColor() : Color.TRANSPARENT;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(animation -> {
            // 更新黑色背景透明渐变
            if (photoViewContainer != null) {
                photoViewContainer.setBackgroundColor((Integer) argbEvaluator.evaluate(animation.getAnimatedFraction(), startColor, endColor));
            }
        });
        valueAnimator.setDuration(this.getAnimationDuration()).setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /**
     * If storage permission is already granted the current item is saved at once; otherwise the
     * request callback saves only when everything was granted, and a denial does nothing. The
     * callback reads getRealPosition when it runs, so it saves the item current at that moment.
     */
    private void checkPermissionsDialog(String[] permissions) {
        if (PermissionUtils.isGranted("STORAGE")) {
            String url = urls.get(getRealPosition()).getUrl();
            // The suffix check is case-sensitive (ignoreCase false), so only URLs ending exactly
            // in ".mp4" go to the download dialog; every other item goes to
            // ImageViewHelper.saveMedia.
            if (url != null && StringsKt.endsWith(url, ".mp4", false)) {
                new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(true)
                        .asCustom(new DownloadDialog(Objects.requireNonNull(getContext()), urls.get(getRealPosition()).getUrl() != null ? urls.get(getRealPosition()).getUrl() : "", urls.get(getRealPosition()).getFileName() != null ? urls.get(getRealPosition()).getFileName() : "", "mp4"))
                        .show();
            } else {
                ImageViewHelper.saveMedia(getContext(), imageLoader, urls.get(getRealPosition()));
            }
        } else {
            PermissionUtils.permission("STORAGE").callback((allGranted, granted, denied, deniedForever) -> {
                if (allGranted) {
                    String url = urls.get(getRealPosition()).getUrl();
                    if (url != null && StringsKt.endsWith(url, ".mp4", false)) {
                        new XPopup.Builder(getContext())
                                .dismissOnTouchOutside(true)
                                .asCustom(new DownloadDialog(Objects.requireNonNull(getContext()), urls.get(getRealPosition()).getUrl() != null ? urls.get(getRealPosition()).getUrl() : "", urls.get(getRealPosition()).getFileName() != null ? urls.get(getRealPosition()).getFileName() : "", "mp4"))
                                .show();
                    } else {
                        ImageViewHelper.saveMedia(getContext(), imageLoader, urls.get(getRealPosition()));
                    }
                }
            }).request();
        }
    }

    /**
     * Makes the player full width with the height of the snapshot's displayed image rect, centred
     * vertically. For example, a rect 600.7 px tall gives a 600 px player; a null rect gives -1,
     * which is MATCH_PARENT.
     */
    private void updateVideoLayoutParams(RectF rectF, CustomImageViewerPopupView view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, rectF != null ? (int) rectF.height() : -1);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        if (view.videoView != null) {
            view.videoView.setLayoutParams(layoutParams);
        }
    }

    /**
     * beginDelayedTransition records the snapshot's current bounds, translation and scale type,
     * and the changes made after it (translation 0, FIT_CENTER, container size) become the end
     * state, so the snapshot grows from rect to full screen. If the property changes ran before
     * this call there would be nothing to animate.
     */
    private void startShowSnapshotAnimation(CustomImageViewerPopupView view) {
        ViewGroup parent = (ViewGroup) (snapshotView != null ? snapshotView.getParent() : null);
        TransitionManager.beginDelayedTransition(parent, new TransitionSet()
                .setDuration(getAnimationDuration())
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform())
                .setInterpolator(new FastOutSlowInInterpolator())
                .addListener(new TransitionListenerAdapter() {
                    // Only once the transition ends are the real pages revealed and the snapshot
                    // hidden, so the two never show at the same time.
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        //动画结束后，用户可以看到PhotoView了
                        if (pager != null)
                            pager.setVisibility(View.VISIBLE);
                        if (view.getSnapshotView() != null)
                            view.getSnapshotView().setVisibility(View.INVISIBLE);
                        //如果有指示器，显示指示器
                        showPagerIndicator();
                        // Clears the flag that doShowAnimation set at the start of the transition.
                        if (photoViewContainer != null)
                            photoViewContainer.isReleasing = false;
                    }
                }));

        //3. 开始执行动画
        if (snapshotView != null)
            snapshotView.setTranslationY(0);
        if (snapshotView != null)
            snapshotView.setTranslationX(0);
        if (snapshotView != null)
            snapshotView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageViewHelper.setViewSize(snapshotView, photoViewContainer != null ? photoViewContainer.getWidth() : 0,
                photoViewContainer != null ? photoViewContainer.getHeight() : 0);

        // and snapshot bg
        animateShadowBg(bgColor);

        if (customView != null && customView.animate() != null) {
            customView.animate().alpha(1f).setDuration(getAnimationDuration()).start();
        }
        // The video status bar is shown only for video items; for images it keeps whatever alpha
        // it has.
        if (isVideo()) {
            if (video_status != null && video_status.animate() != null) {
                video_status.animate().alpha(1f).setDuration(getAnimationDuration()).start();
            }
        }
        if (bottom_button != null && bottom_button.animate() != null) {
            bottom_button.animate().alpha(1f).setDuration(getAnimationDuration()).start();
        }
    }

    /**
     * Fills the avatar from userInfoList (avatar, then portrait, then an empty string), creates
     * the player on first use, lets the factory build a thumbnail bound to the player, wires the
     * status views and listeners, moves the player into layout and starts playback. onPageSelected
     * calls it again for each newly selected video page.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initVideo(FrameLayout layout, ProgressBar progressBar) {
        if (userInfoList != null && !userInfoList.isEmpty()) {
            UserBean userBean = userInfoList.get(getRealPosition());
            String avatar = userBean != null ? userBean.getAvatar() : null;
            if (avatar == null) {
                avatar = userBean != null ? userBean.getPortrait() : null;
                if (avatar == null) {
                    avatar = "";
                }
            }
            UiHelper.loadImageDefaults(UiHelper.INSTANCE, getContext(), user_avatar, avatar, null, 8, null);
        }
        //设置视频播放器
        if (videoView == null) {
            videoView = new NoProgressBarStandardGSYVideoPlayer(Objects.requireNonNull(getContext()));
        }
        View thumbImageView = null;
        // The factory view is built only when a snapshot exists; otherwise setVideoViewStatus
        // receives a null thumbnail.
        if (snapshotView != null && imageLoader != null) {
            thumbImageView = imageLoader.createMediaView(getRealPosition(), (MediaListBean) urls.get(getRealPosition()), this, snapshotView, progressBar, videoView);
        }
        //设置底部状态栏数据
        bottom_status_main.setVisibility(View.VISIBLE);

        //添加监听器
        if (snapshotView != null)
            snapshotView.setOnMatrixChangeListener(this);
        if (videoView != null)
            videoView.setUp(urls.get(getRealPosition()).getUrl(), true, "");
        if (videoView != null)
            videoView.setVideoViewStatus(thumbImageView, play_status, bottom_status_main, play_progress);
        //标题是否显示或者隐藏
        if (videoView != null && videoView.getTitleTextView() != null)
            videoView.getTitleTextView().setVisibility(View.GONE); //可不需标题栏
        if (videoView != null && videoView.getBackButton() != null)
            videoView.getBackButton().setVisibility(View.GONE); //可不需返回按钮
        if (videoView != null && videoView.getFullscreenButton() != null)
            videoView.getFullscreenButton().setVisibility(View.GONE); //可不需全屏
        if (videoView != null)
            videoView.setIsTouchWiget(false); //不需触摸切换进度效果，全靠自己triggle
        // A View can have only one parent and addView throws if it already has one, so the shared
        // player is detached from the page that held it before being added here.
        if (videoView != null && videoView.getParent() != null)
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        layout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //设置播放进度的监听
        if (videoView != null)
            videoView.setGSYVideoProgressListener(this);
        play_status.setOnClickListener(this);
        // This popup is passed in as the callback for touches on the video page; onDragChange
        // removes and restores such a listener on videoFL.
        layout.setOnTouchListener(new OnCombineEventListener(this));
        play_progress.setOnSeekBarChangeListener(this);
        if (videoView != null)
            videoView.startPlayLogic();
    }

    /**
     * Decides by the current item's URL suffix, case-sensitive; an empty list counts as not a
     * video.
     */
    private boolean isVideo() {
        if (urls != null && !urls.isEmpty()) {
            String url = urls.get(getRealPosition()).getUrl();
            return url != null && StringsKt.endsWith(url, ".mp4", false);
        }
        return false;
    }

    /**
     * Mirrors the show transition: after beginDelayedTransition the snapshot is set back to rect,
     * unscaled and with the source's scale type, so it shrinks from its current on-screen state to
     * the source position while the background fades to transparent and the chrome fades out.
     */
    private void startDismissSnapshotAnimation(CustomImageViewerPopupView view) {
        ViewGroup parent = (ViewGroup) (snapshotView != null ? snapshotView.getParent() : null);
        TransitionManager.beginDelayedTransition(parent, new TransitionSet()
                .setDuration(getAnimationDuration())
                .addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform())
                .setInterpolator(new FastOutSlowInInterpolator())
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // When the transition ends, scale left on the pager and snapshot is reset
                        // and the snapshot is placed at rect again, so a later show starts from
                        // clean values.
                        if (pager != null)
                            pager.setScaleX(1);
                        if (pager != null)
                            pager.setScaleY(1);
                        if (view.getSnapshotView() != null)
                            view.getSnapshotView().setScaleX(1);
                        if (view.getSnapshotView() != null)
                            view.getSnapshotView().setScaleY(1);
                        if (placeholderView != null) {
                            placeholderView.setVisibility(View.INVISIBLE);
                        }
                        if (view.getSnapshotView() != null)
                            view.getSnapshotView().setTranslationX(view.getRect() != null ? view.getRect().left : 0f
                            );
                        if (view.getSnapshotView() != null)
                            view.getSnapshotView().setTranslationY(view.getRect() != null ? view.getRect().top : 0f);
                        ImageViewHelper.setViewSize(view.getSnapshotView(), view.getRect() != null ? view.getRect().width() : 0,
                                view.getRect() != null ? view.getRect().height() : 0);
                    }

                    @Override
                    public void onTransitionStart(Transition transition) {
                        super.onTransitionStart(transition);
                        // Dismissal bookkeeping starts when the transition starts, not after it
                        // ends, so it runs alongside the animation.
                        view.doAfterDismiss();
                    }
                }));
        //3. 开始执行退出动画
        if (snapshotView != null)
            snapshotView.setScaleX(1);
        if (snapshotView != null)
            snapshotView.setScaleY(1);
        if (snapshotView != null)
            snapshotView.setTranslationX(rect != null ? rect.left : 0f);
        if (snapshotView != null)
            snapshotView.setTranslationY(rect != null ? rect.top : 0f);
        if (snapshotView != null)
            snapshotView.setScaleType(srcView != null ? srcView.getScaleType() : null);
        ImageViewHelper.setViewSize(snapshotView, rect != null ? rect.width() : 0,
                rect != null ? rect.height() : 0);

        // and snapshot bg
        animateShadowBg(0);
        // Each fade-out hides its view only after it finishes, so touches stop reaching it only
        // once it is fully transparent.
        if (customView != null && customView.animate() != null) {
            customView.animate().alpha(0).setDuration(getAnimationDuration()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (view.getCustomView() != null) {
                        if (view.getCustomView() != null) {
                            view.getCustomView().setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }).start();
        }
        if (isVideo()) {
            if (video_status != null && video_status.animate() != null) {
                video_status.animate().alpha(0).setDuration(getAnimationDuration()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (video_status != null) {
                            video_status.setVisibility(View.INVISIBLE);
                        }
                    }
                }).start();
            }
        }
        if (bottom_button != null && bottom_button.animate() != null) {
            bottom_button.animate().alpha(0).setDuration(getAnimationDuration()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (bottom_button != null) {
                        bottom_button.setVisibility(View.INVISIBLE);
                    }
                }
            }).start();
        }
    }

    /**
     * Places a placeholder over the source bounds so the source area keeps a filled shape during
     * the transition. Only the color, radius and stroke color that are not -1 are copied onto it;
     * a null rect gives size 0 at 0,0.
     */
    private void setupPlaceholder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(isShowPlaceholder ? View.VISIBLE : View.INVISIBLE);
        }
        if (isShowPlaceholder) {
            if (placeholderColor != -1) {
                if (placeholderView != null) {
                    placeholderView.color = placeholderColor;
                }
            }
            if (placeholderRadius != -1) {
                if (placeholderView != null) {
                    placeholderView.radius = placeholderRadius;
                }
            }
            if (placeholderStrokeColor != -1) {
                if (placeholderView != null) {
                    placeholderView.strokeColor = placeholderStrokeColor;
                }
            }
            //设置PlaceholderView位置大小
            ImageViewHelper.setViewSize(placeholderView, rect != null ? rect.width() : 0,
                    rect != null ? rect.height() : 0);
            if (placeholderView != null) {
                placeholderView.setTranslationX(rect != null ? rect.left : 0f
                );
            }
            if (placeholderView != null) {
                placeholderView.setTranslationY(rect != null ? rect.top : 0f);
            }
            if (placeholderView != null) {
                placeholderView.invalidate();
            }
        }
    }

    /**
     * Shown only when there is more than one item. For example, real position 2 of 5 items gives
     * "3/5". Whether the indicator is visible at all is decided in initPopupContent.
     */
    final void showPagerIndicator() {
        if (urls.size() > 1) {
            int realPosition = getRealPosition();
            if (tv_pager_indicator != null) {
                tv_pager_indicator.setText((realPosition + 1) + "/" + (urls != null ? urls.size() : null));
            }
        }
    }

    /**
     * Wraps the current item's message content and type in a one-item list, serializes it with
     * Gson and opens the share screen from the top activity with "content" and "type" extras; null
     * fields become "".
     */
    private void transmit() {
        List<TransmitBean> listTransmit = new ArrayList<>();
        String messageContent = urls.get(getRealPosition()).getMessageContent();
        String type = urls.get(getRealPosition()).getType();
        listTransmit.add(new TransmitBean(messageContent != null ? messageContent : "", type != null ? type : ""));
        ActivityStack.getInstance().getTopActivity().startActivityWithConfig(MessageShareActivity.class, new ParamMap()
                .put("content", new Gson().toJson(listTransmit))
                .put("type", urls.get(getRealPosition()).getType() != null ? urls.get(getRealPosition()).getType() : "")
        );
    }

    /**
     * Removes the page listener added in initPopupContent and releases the shared player.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (pager != null) {
            pager.removeOnPageChangeListener((PhotoViewAdapter) (pager != null ? pager.getAdapter() : null));
        }
        if (videoView != null) {
            if (videoView != null) videoView.release();
        }
    }

    /**
     * Only a popup in Show state starts dismissing; marking it Dismissing first makes repeated
     * calls during the animation return early.
     */
    @Override
    public void dismiss() {
        if (popupStatus != PopupStatus.Show) return;
        popupStatus = PopupStatus.Dismissing;
        doDismissAnimation();
    }

    /**
     * Without a source view everything is hidden at once and dismissal bookkeeping runs right
     * away. With one, the pages and indicator are hidden and the snapshot takes their place, then
     * the transition back to rect is started.
     */
    @Override
    public void doDismissAnimation() {
        if (srcView == null) {
            if (photoViewContainer != null)
                photoViewContainer.setBackgroundColor(Color.TRANSPARENT);
            doAfterDismiss();
            if (pager != null)
                pager.setVisibility(View.INVISIBLE);
            if (placeholderView != null)
                placeholderView.setVisibility(View.INVISIBLE);
            if (customView != null) {
                if (customView != null)
                    customView.setAlpha(0f);
                if (customView != null)
                    customView.setVisibility(View.INVISIBLE);
            }
            if (isVideo()) {
                video_status.setAlpha(0f);
                if (video_status != null)
                    video_status.setVisibility(View.INVISIBLE);
            }
        } else {
            // 先把页面"关闭"，等把快照弄回去再真正关闭页面
            if (tv_pager_indicator != null)
                tv_pager_indicator.setVisibility(View.INVISIBLE);
            if (pager != null)
                pager.setVisibility(View.INVISIBLE);
            if (photoViewContainer != null)
                photoViewContainer.isReleasing = true;
            if (snapshotView != null)
                snapshotView.setVisibility(View.VISIBLE);

            // Posting lets the visibility changes above take effect first, so the transition
            // starts from the snapshot's on-screen state.
            if (snapshotView != null)
                snapshotView.post(() -> startDismissSnapshotAnimation(this));
        }
    }

    /**
     * Without a source view the final state is set at once: background bgColor, pages visible,
     * indicator text, chrome opaque. With one, the snapshot is shown and the grow transition is
     * posted, and the pages appear only when it ends.
     */
    @Override
    public void doShowAnimation() {
        if (srcView == null) {
            if (photoViewContainer != null)
                photoViewContainer.setBackgroundColor(bgColor);
            if (pager != null)
                pager.setVisibility(View.VISIBLE);
            showPagerIndicator();
            if (photoViewContainer != null)
                photoViewContainer.isReleasing = false;
            doAfterShow();
            if (customView != null) {
                if (customView != null)
                    customView.setAlpha(1f);
                if (customView != null)
                    customView.setVisibility(View.VISIBLE);
            }
            if (isVideo()) {
                video_status.setAlpha(1f);
                if (video_status != null)
                    video_status.setVisibility(View.VISIBLE);
            }
        } else {
            // Stays set for the length of the transition; onTransitionEnd in
            // startShowSnapshotAnimation clears it.
            if (photoViewContainer != null)
                photoViewContainer.isReleasing = true;
            if (customView != null && customView != null)
                customView.setVisibility(View.VISIBLE);
            if (isVideo()) {
                if (video_status != null)
                    video_status.setVisibility(View.VISIBLE);
            }
            if (snapshotView != null)
                snapshotView.setVisibility(View.VISIBLE);
            // Show bookkeeping runs before the transition starts, while the pages are still
            // hidden.
            doAfterShow();
            if (snapshotView != null)
                snapshotView.post(() -> startShowSnapshotAnimation(this));
        }
    }

    public final ArgbEvaluator getArgbEvaluator() {
        return this.argbEvaluator;
    }

    public final void setArgbEvaluator(ArgbEvaluator argbEvaluator) {
        this.argbEvaluator = argbEvaluator;
    }

    public final int getBgColor() {
        return this.bgColor;
    }

    public final void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public final FrameLayout getContainer() {
        return this.container;
    }

    public final void setContainer(FrameLayout container) {
        this.container = container;
    }

    public final View getCustomView() {
        return this.customView;
    }

    public final void setCustomView(View customView) {
        this.customView = customView;
    }

    public final MediaViewFactory getImageLoader() {
        return this.imageLoader;
    }

    public final void setImageLoader(MediaViewFactory imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final ArrayList<MediaListBean> getUrls() {
        return this.urls;
    }

    public final void setUrls(ArrayList<MediaListBean> urls) {
        this.urls = urls;
    }

    public final boolean isInfinite() {
        return this.isInfinite;
    }

    public final void setInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
    }

    public final OnImageViewerLongPressListener getLongPressListener() {
        return this.longPressListener;
    }

    public final void setLongPressListener(OnImageViewerLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    public final int getPlaceholderColor() {
        return this.placeholderColor;
    }

    public final void setPlaceholderColor(int placeholderColor) {
        this.placeholderColor = placeholderColor;
    }

    public final int getPlaceholderRadius() {
        return this.placeholderRadius;
    }

    public final void setPlaceholderRadius(int placeholderRadius) {
        this.placeholderRadius = placeholderRadius;
    }

    public final int getPlaceholderStrokeColor() {
        return this.placeholderStrokeColor;
    }

    public final void setPlaceholderStrokeColor(int placeholderStrokeColor) {
        this.placeholderStrokeColor = placeholderStrokeColor;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * For example, with 5 items and position 100007 in infinite mode, 100007 % 5 = 2. Outside
     * infinite mode the position is returned unchanged, so it must already be a valid index. In
     * infinite mode urls must not be empty, because its size is the divisor.
     */
    public final int getRealPosition() {
        return isInfinite ? position % urls.size() : position;
    }

    public final Rect getRect() {
        return this.rect;
    }

    public final void setRect(Rect rect) {
        this.rect = rect;
    }

    public final boolean isShowIndicator() {
        return this.isShowIndicator;
    }

    public final void setShowIndicator(boolean isShowIndicator) {
        this.isShowIndicator = isShowIndicator;
    }

    public final boolean isShowPlaceholder() {
        return this.isShowPlaceholder;
    }

    public final void setShowPlaceholder(boolean isShowPlaceholder) {
        this.isShowPlaceholder = isShowPlaceholder;
    }

    public final PhotoView getSnapshotView() {
        return this.snapshotView;
    }

    public final void setSnapshotView(PhotoView snapshotView) {
        this.snapshotView = snapshotView;
    }

    public final ImageView getSrcView() {
        return this.srcView;
    }

    public final void setSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    public final SrcViewUpdateListener getSrcViewUpdateListener() {
        return null;
    }

    public final void setSrcViewUpdateListener(SrcViewUpdateListener updateListener) {
    }

    public final CustomImageViewerPopupView setSrcViewUpdateListener_2(SrcViewUpdateListener updateListener) {
        return this;
    }

    /**
     * The fluent setters below store the same fields as the plain setters and return this for
     * chaining.
     */
    public final CustomImageViewerPopupView isInfinite(boolean isInfinite) {
        this.isInfinite = isInfinite;
        return this;
    }

    public final CustomImageViewerPopupView isShowIndicator(boolean isShow) {
        this.isShowIndicator = isShow;
        return this;
    }

    public final CustomImageViewerPopupView isShowPlaceholder(boolean isShow) {
        this.isShowPlaceholder = isShow;
        return this;
    }

    public final CustomImageViewerPopupView setBgColor_2(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /**
     * The argument must be an ArrayList instance because of the cast, and the same list object is
     * stored, not a copy.
     */
    public final CustomImageViewerPopupView setImageUrls(List<MediaListBean> urls) {
        this.urls = (ArrayList<MediaListBean>) urls;
        return this;
    }

    public final CustomImageViewerPopupView setLongPressListener_2(OnImageViewerLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
        return this;
    }

    public final CustomImageViewerPopupView setPlaceholderColor_2(int color) {
        this.placeholderColor = color;
        return this;
    }

    public final CustomImageViewerPopupView setPlaceholderRadius_2(int radius) {
        this.placeholderRadius = radius;
        return this;
    }

    public final CustomImageViewerPopupView setPlaceholderStrokeColor_2(int strokeColor) {
        this.placeholderStrokeColor = strokeColor;
        return this;
    }

    /**
     * Clears the stored list in place and adds the single item, so a list passed earlier through
     * setImageUrls or setUrls is emptied for its other holders too. It then records the source
     * view at position 0.
     */
    public final CustomImageViewerPopupView setSingleSrcView(ImageView singleSrcView, MediaListBean url) {
        if (urls == null) {
            urls = new ArrayList<>();
        }
        if (urls != null)
            urls.clear();
        if (urls != null)
            urls.add(url);
        this.setSrcView(singleSrcView, 0);
        return this;
    }

    /**
     * Pairs with setSingleSrcView so that index 0 in both lists refers to the same item.
     */
    public final void setSingleUserInfo(UserBean userBean) {
        userInfoList.clear();
        userInfoList.add(userBean);
    }

    /**
     * Stores the view and position even when the view is null, which turns the snapshot transition
     * off. Otherwise rect is built from the view's window location and size. Left to right, with x
     * = 100, a content left of 0 and width 200, rect spans 100 to 300. For RTL it becomes the
     * negated distance from the right edge: with screen width 1080, x 100 and width 200, left =
     * -(1080 - 100 - 200) = -780, so rect spans -780 to -580.
     */
    public final CustomImageViewerPopupView setSrcView(ImageView imageView, int position) {
        this.srcView = imageView;
        this.position = position;
        if (imageView == null) return this;
        int[] locations = new int[2];
        if (imageView != null)
            imageView.getLocationInWindow(locations);
        // Offsets by the activity content's left edge; the RTL branch below replaces this value
        // without that offset.
        int left = locations[0] - getActivityContentLeft();
        if (ImageViewHelper.isRtl(this.getContext())) {
            left = -(ImageViewHelper.getScreenWidth(getContext()) - locations[0] - imageView.getWidth());
            rect = new Rect(
                    left,
                    locations[1],
                    left + imageView.getWidth(),
                    locations[1] + imageView.getHeight()
            );
            return this;
        }
        rect = new Rect(
                left,
                locations[1],
                left + imageView.getWidth(),
                locations[1] + imageView.getHeight()
        );
        return this;
    }

    /**
     * Keeps the current position, recomputes rect from the new view and refreshes the snapshot's
     * image, tag and placeholder.
     */
    public final void updateSrcView(ImageView srcView) {
        this.setSrcView(srcView, position);
        this.addOrUpdateSnapshot();
    }

    public final ArrayList<UserBean> getUserInfoList() {
        return userInfoList;
    }

    public final void setUserInfoList(ArrayList<UserBean> userInfoList) {
        this.userInfoList = userInfoList;
    }

    public final FrameLayout getVideoFL() {
        return videoFL;
    }

    public final void setVideoFL(FrameLayout videoFL) {
        this.videoFL = videoFL;
    }

    /**
     * ImageViewerLoader is assigned straight to the MediaViewFactory field.
     */
    public final CustomImageViewerPopupView setXPopupImageLoader(ImageViewerLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public final NoProgressBarStandardGSYVideoPlayer getVideoView() {
        return videoView;
    }

    public final void setVideoView(NoProgressBarStandardGSYVideoPlayer videoView) {
        this.videoView = videoView;
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.popup_custom_image_viewer;
    }

    /**
     * Order matters. The adapter and current item are set first, the pager stays hidden until a
     * show path reveals it, and the snapshot is built before any page so image pages can use it.
     * The page listener is added only after setCurrentItem, so the initial jump is not reported to
     * onPageSelected, and instantiateItem starts the first page's video instead.
     */
    @Override
    public void initPopupContent() {
        super.initPopupContent();
        photoViewContainer.setOnDragChangeListener(this);
        //3. 设置图片加载和点击事件
        PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter();
        pager.setAdapter(photoViewAdapter);
        pager.setCurrentItem(position);
        pager.setVisibility(View.INVISIBLE);
        addOrUpdateSnapshot();

        // Keeps two pages on each side of the current one alive, so their views survive short
        // swipes.
        pager.setOffscreenPageLimit(2);
        pager.addOnPageChangeListener(photoViewAdapter);

        //如果需要隐藏指示器
        if (!isShowIndicator) {
            tv_pager_indicator.setVisibility(View.GONE);
        }

        mediaDownload.setOnClickListener(this);
        mediaShare.setOnClickListener(this);
        mediaClose.setOnClickListener(this);
        UiHelper.INSTANCE.addNavBarPadding(bottom_button);
    }

    /**
     * Dispatches the bottom buttons by id. The play button acts on the player's current state: 2
     * pauses, 5 resumes, 6 or 7 restarts playback, and any other state is ignored.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.media_close) {
            dismiss();
        } else if (viewId == R.id.media_download) {
            save();
        } else if (viewId == R.id.media_share) {
            transmit();
        } else if (viewId == R.id.play_status) {
            Integer currentState = videoView != null ? (Integer) videoView.getCurrentState() : null;
            if (currentState != null && currentState == 2) {
                if (videoView != null) {
                    videoView.onVideoPause();
                }
            } else if (currentState != null && currentState == 5) {
                if (videoView != null) {
                    videoView.onVideoResume(false);
                }
            } else if (currentState != null && currentState == 6 || currentState != null && currentState == 7) {
                if (videoView != null) {
                    videoView.startPlayLogic();
                }
            }
        }
    }

    /**
     * Clearing the source view makes any later show or dismiss take the instant branch, and the
     * player is released.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        srcView = null;
        if (videoView != null) {
            if (videoView != null) videoView.release();
        }
    }

    /**
     * Same state rules as the play button: 2 pauses, 5 resumes, 6 or 7 restarts playback.
     */
    @Override
    public void onDoubleClick() {
        Integer currentState = videoView != null ? videoView.getCurrentState() : null;
        if (currentState != null && currentState == 2) {
            if (videoView != null) {
                videoView.onVideoPause();
            }
        } else if (currentState != null && currentState == 5) {
            if (videoView != null) {
                videoView.onVideoResume(false);
            }
        } else if (currentState != null && currentState == 6 || currentState != null && currentState == 7) {
            if (videoView != null) {
                videoView.startPlayLogic();
            }
        }
    }

    /**
     * Fraction grows as the user drags. The indicator and extra layout fade linearly, while the
     * bottom bar and video status fade three times faster, reaching 0 at about fraction 0.33. The
     * background moves toward transparent by fraction × 0.8; for example, fraction 0.25 gives 20%
     * of the way. Any running 2× long-press speed is cancelled.
     */
    @Override
    public void onDragChange(int dy, float scale, float fraction) {
        if (tv_pager_indicator != null) {
            tv_pager_indicator.setAlpha(1f - fraction);
        }
        if (customView != null && customView != null) {
            customView.setAlpha(1f - fraction);
        }
        if (bottom_button != null) {
            bottom_button.setAlpha(1f - 3 * fraction);
        }
        if (isVideo()) {
            if (video_status != null) {
                video_status.setAlpha(1f - 3 * fraction);
            }

            // While a drag is under way the page's touch listener is removed so gestures on it do
            // not fire mid-drag. A fresh listener is attached whenever the fraction is back at 0.
            if (fraction > 0) {
                if (videoFL != null) {
                    videoFL.setOnTouchListener(null);
                }
            } else {
                if (videoFL != null) {
                    videoFL.setOnTouchListener(new OnCombineEventListener(this));
                }
            }

        }
        if (photoViewContainer != null)
            photoViewContainer.setBackgroundColor((Integer) argbEvaluator.evaluate(fraction * .8f, bgColor, Color.TRANSPARENT));
        if (videoView != null)
            videoView.setSpeed(1f);
        if (multiplier_speed != null)
            multiplier_speed.setVisibility(View.INVISIBLE);
    }

    /**
     * Plays at double speed and shows the speed badge while the press lasts. The haptic flag makes
     * the vibration ignore the system haptic setting.
     */
    @Override
    public void onLongPress() {
        if (videoView != null) {
            videoView.setSpeed(2f);
        }
        if (multiplier_speed != null) {
            multiplier_speed.setVisibility(View.VISIBLE);
        }
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    @Override
    public void onLongPressFinish() {
        if (videoView != null) {
            videoView.setSpeed(1f);
        }
        if (multiplier_speed != null) {
            multiplier_speed.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fires when the snapshot's image matrix changes (registered in initVideo). The resize is
     * posted so it runs after the current layout pass, and it matches the player's height to the
     * displayed image.
     */
    @Override
    public void onMatrixChanged(RectF rect) {
        if (videoView != null)
            videoView.post(() -> updateVideoLayoutParams(rect, this));
    }

    @Override
    public void onMove(MotionEvent motion) {
    }

    /**
     * Not overrides: this and onResume only run when outside code calls them.
     */
    public final void onPause() {
        if (videoView != null) {
            videoView.onVideoPause();
        }
    }

    /**
     * progress is a percentage of duration, as the elapsed-time math shows. For example, progress
     * 25 with duration 200000 gives 25 × 200000 / 100 = 50000. The buffered (secondary) progress
     * is updated even while the user drags.
     */
    @Override
    public void onProgress(long progress, long secProgress, long currentPosition, long duration) {
        if (!isSeekBarTouch) {
            play_progress.setProgress((int) progress);
        }
        play_progress.setSecondaryProgress((int) secProgress);
        video_duration.setText(UiHelper.INSTANCE.formatDuration(duration));
        current_progress.setText(UiHelper.INSTANCE.formatDuration(progress * duration / 100));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onRelease() {
        dismiss();
    }

    public final void onResume() {
        if (videoView != null) {
            videoView.onVideoResume(false);
        }
    }

    /**
     * Marks the drag so onProgress stops moving the thumb, and tells the player a drag is in
     * progress.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeekBarTouch = true;
        if (videoView != null) {
            videoView.setDrag(true);
        }
    }

    /**
     * The target is progress × duration / 100, computed in long because the duration operand is
     * long. For example, 40 × 180000 / 100 = 72000. In state 6 the player is restarted with that
     * as its start position; otherwise the running player seeks to it.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isSeekBarTouch = false;
        Integer currentState = videoView != null ? videoView.getCurrentState() : null;
        if (currentState != null && currentState == 6) {
            if (videoView != null) {
                videoView.setSeekOnStart((seekBar != null ? seekBar.getProgress() : 1
                ) * (videoView != null ? videoView.getDuration() : 1L) / 100);
            }
            if (videoView != null) {
                videoView.startPlayLogic();
            }
        } else if (videoView != null && videoView.getGSYVideoManager() != null) {
            videoView.getGSYVideoManager().seekTo((seekBar != null ? seekBar.getProgress() : 1) * (videoView != null ? videoView.getDuration() : 1L) / 100);
        }
        current_progress.setText(UiHelper.INSTANCE.formatDuration((seekBar != null ? seekBar.getProgress() : 1) * (videoView != null ? videoView.getDuration() : 1L) / 100));
    }

    /**
     * From Android Q on, saving runs without a permission check; below Q it goes through the
     * storage permission flow in checkPermissionsDialog. Video URLs open a download dialog with
     * the URL, file name and "mp4", and null fields become "".
     */
    public final void save() {
        String[] WRITE_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String url = urls.get(getRealPosition()).getUrl();
            if (url != null && StringsKt.endsWith(url, ".mp4", false)) {
                new XPopup.Builder(getContext())
                        .dismissOnTouchOutside(true)
                        .asCustom(new DownloadDialog(Objects.requireNonNull(getContext()), urls.get(getRealPosition()).getUrl() != null ? urls.get(getRealPosition()).getUrl() : "", urls.get(getRealPosition()).getFileName() != null ? urls.get(getRealPosition()).getFileName() : "", "mp4"))
                        .show();
            } else {
                ImageViewHelper.saveMedia(getContext(), imageLoader, urls.get(getRealPosition()));
            }
        } else {
            checkPermissionsDialog(WRITE_EXTERNAL_STORAGE);
        }
    }

    // 单击切换底部状态栏的显示
    @Override
    public void onClick() {
        // Only the bar's current visibility decides the direction, so each tap reverses whatever
        // state the last fade left; both fades take 100 ms.
        if (bottom_status_main.getVisibility() == View.VISIBLE) {
            UiHelper.INSTANCE.fadeOut(bottom_status_main, 100L);
            return;
        }
        UiHelper.INSTANCE.fadeIn(bottom_status_main, 100L);
    }

    /**
     * Pages are FrameLayouts tagged with their adapter position. An image page holds the
     * factory-built view; a video page holds the shared player only while it is the selected page.
     * Every page ends with its own loading spinner. It also listens for page selection, to update
     * position and the indicator and to move the player.
     */
    public final class PhotoViewAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = isInfinite ? position % urls.size() : position;

            Context context = container.getContext();

            context.getClass();
            FrameLayout parent = buildContainer(context);

            context = container.getContext();

            context.getClass();
            ProgressBar progressBar = buildProgressBar(context);
            //PhotoView
            View thumbImageView = null;
            // The tag is the adapter position, not the real index, so in infinite mode two pages
            // for the same item still have distinct tags for onPageSelected's lookup.
            parent.setTag(position);
            String url = urls.get(realPosition).getUrl();
            if (url != null && StringsKt.endsWith(url, ".mp4", false)) {
                // Only the selected page gets the shared player here; a neighbouring video page
                // receives it in onPageSelected. Remembers the frame, so onDragChange can toggle
                // its touch listener.
                if (position == getPosition()) {
                    setVideoFL(parent);
                    initVideo(parent, progressBar);
                }
            } else {
                // An image page is built only when the snapshot exists, that is, when a source
                // view was set before initPopupContent; otherwise the page holds only the spinner.
                if (snapshotView != null) {
                    if (imageLoader != null) {
                        thumbImageView = MediaViewFactoryDefaults.createMediaView$default(imageLoader, realPosition, (MediaListBean) urls.get(realPosition), CustomImageViewerPopupView.this, snapshotView, progressBar, null, 32, null);
                    }
                    parent.addView(thumbImageView, (ViewGroup.LayoutParams) (new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
                }
            }
            // The spinner is added last, so on a page that already received the player in
            // initVideo the player is child 0.
            parent.addView(progressBar);
            container.addView(parent);
            return parent;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object view) {
            // Removing a page that holds the player removes the player with it; onPageSelected
            // adds it back to the next selected video page.
            container.removeView((View) view);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setPosition(position);
            showPagerIndicator();
            getSrcViewUpdateListener();
            // Can be null if the selected page has not been created yet; the player is then not
            // moved.
            FrameLayout page = pager != null ? (FrameLayout) pager.findViewWithTag(position) : null;
            // The check on the player's parent skips a page that already holds the player, such as
            // the first page set up in instantiateItem.
            if (isVideo() && page != null && (videoView == null || videoView.getParent() != page)) {
                setVideoFL(page);
                // Child 0 is the spinner here: a page that never held the player has only the
                // spinner, and a page that did lost the player when initVideo detached it.
                initVideo(page, (ProgressBar) page.getChildAt(0));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public int getCount() {
            // In infinite mode a fixed count of 100000 stands in for endless paging, and
            // getRealPosition maps each page onto urls.
            return isInfinite ? 100000 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View boldView, Object object) {
            // instantiateItem returns the page view itself as its key, so the key and the view are
            // compared directly.
            return Intrinsics.areEqual(object, boldView);
        }

        /**
         * The spinner is 40 dp square, centred, indeterminate and hidden; the factory receives it
         * with the page. Its size uses the context of the popup's container field, not the pager
         * passed to instantiateItem.
         */
        private ProgressBar buildProgressBar(Context context) {
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ImageViewHelper.dp2px(container != null ? container.getContext() : null, 40f),
                    ImageViewHelper.dp2px(container != null ? container.getContext() : null, 40f)
            );
            lp.gravity = Gravity.CENTER;
            progressBar.setLayoutParams(lp);
            progressBar.setVisibility(View.GONE);
            return progressBar;
        }

        private FrameLayout buildContainer(Context context) {
            FrameLayout parent = new FrameLayout(context);
            parent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return parent;
        }
    }
}
