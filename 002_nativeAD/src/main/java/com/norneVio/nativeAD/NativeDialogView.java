/*
 * Shows one native ad in a full-window dialog. loadAD asks the ad SDK for a single ad, and
 * ADListener hands the result to onAdLoaded, which fetches the ad's picture; only then does it
 * mark the dialog ready and tell the caller's listener. The picture, the ad item and the caller's
 * listener are fields shared between the load callbacks and the view code, so loading may finish
 * before or after the dialog is first shown. showAD opens the dialog, and onCreate then builds a
 * frame holding the picture, a close button at top right and a logo at bottom right.
 */
package com.norneVio.nativeAD;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class NativeDialogView extends Dialog {

    /**
     * Holds the first ad of the most recent load; clicks on the picture and the exposure are
     * reported through it.
     */
    private NativeADDataRef adItem;
    private ViewGroup rootLayout;
    private NativeAD nativeAD;

    /**
     * Set to true only once the ad picture has arrived, and nothing here sets it back to false.
     */
    boolean mIsReady = false;
    Handler mHandler = new Handler();
    boolean mbShowInClient = false;
    Bitmap mWebBitmap;
    NativeAD.NativeAdListener mListener = null;
    Context mContext = null;
    ImageView mWebImgView = null;
    ImageView mCloseImgView = null;
    public NativeDialogView(Context context){
        super(context);
        mContext = context;
    }

    /**
     * Takes only the first item because loadAD requests a single ad. The caller hears onADLoaded
     * only after the picture is fetched, not when the SDK answers.
     */
    private void onAdLoaded(final List<NativeADDataRef> adList) {
        adItem = adList.get(0);

        NormalLoadPictrue load = new NormalLoadPictrue();
        load.getPicture(adItem.getImgUrl(), new NormalLoadPictrue.PicLoadListener() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                mIsReady = true;
                mWebBitmap = bitmap;
                // onCreate runs only on the first show, so a later ad's picture goes to the view here.
                if (mWebImgView != null)
                    mWebImgView.setImageBitmap(bitmap);
                // Exposure is reported against the dialog's root frame once the picture exists.
                adItem.onExposured(rootLayout);

                if (mListener != null){
                    mListener.onADLoaded(adList);
                }
            }
        });

    }

    public void loadInProcess(Context context, String appId, String posId, NativeAD.NativeAdListener listener)
    {
        // The flag is set before loadAD so it is already in place when the NativeAD is first
        // built.
        MultiProcessFlag.setMultiProcess(true);
        loadAD(context, appId, posId, listener);
    }

    public void loadAD(Context context, String appId, String posId, NativeAD.NativeAdListener listener) {
        // The NativeAD is built on the first call only, so later calls reuse the first context,
        // appId and posId and change only the listener.
        if (null == nativeAD)
            nativeAD = new NativeAD(context, appId, posId, new ADListener());

        // The listener is stored before the request so that callbacks reaching ADListener find it.
        mListener = listener;
        nativeAD.loadAD(1);
    }

    public void showAD()
    {
        show();
    }

    public boolean isReady(){
        return mIsReady;
    }

    @Override
    protected void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);

        // Window features must be requested before any content is added to the dialog, or Android
        // throws.
        requestFeature();

        this.rootLayout = new FrameLayout(this.getContext());
        this.addContentView(this.rootLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

        mWebImgView = new ImageView(mContext);
        mWebImgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(mWebImgView);
        // If the picture came before the first show, it is applied here; if not, mWebBitmap is
        // still null and onAdLoaded fills the view later.
        mWebImgView.setImageBitmap(mWebBitmap);
        mWebImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click before any ad has loaded is ignored.
                if (adItem != null)
                    adItem.onClicked(view);
            }
        });

        mCloseImgView = new ImageView(mContext);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.gravity = Gravity.RIGHT|Gravity.TOP;
        rootLayout.addView(mCloseImgView, layout);
        mCloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closing the dialog is reported to the listener as error code -8888
                if(mListener != null)
                    mListener.onADError(null, -8888);

                // The close button reports first and dismisses second.
                dismiss();
            }
        });

        Bitmap closeBitmap = null;

        AssetManager assetMgr = this.getContext().getResources().getAssets();
        // If the asset cannot be opened, the error is only printed, and the close button keeps no
        // image.
        try {
            InputStream stream = assetMgr.open("gdt_bnclose.png");
            closeBitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (closeBitmap != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The close button is scaled by screen width / 350 px.
            float scale = metrics.widthPixels / 350f;

            Matrix matrix = new Matrix();
            // For example, a 1080 px wide screen gives 1080/350 ≈ 3.09, so a 20 px icon becomes
            // about 62 px on each side.
            matrix.postScale(scale, scale);
            Bitmap bitmap = Bitmap.createBitmap(closeBitmap, 0, 0, closeBitmap.getWidth(), closeBitmap.getHeight(), matrix, true);

            mCloseImgView
                    .setImageBitmap(bitmap);
        }

        ImageView logoView = new ImageView(mContext);
        // The logo is looked up by name in the host app's package, so the app must ship a drawable
        // named gdt_logo.
        int logoId = mContext.getResources().getIdentifier("gdt_logo", "drawable", mContext.getPackageName());
        logoView.setImageResource(logoId);
        FrameLayout.LayoutParams logoLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLayout.gravity = Gravity.RIGHT|Gravity.BOTTOM;
        rootLayout.addView(logoView, logoLayout);

        // Touches outside the dialog do not dismiss it, which leaves the close button as the way
        // out.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void requestFeature() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Passes each SDK callback on to the caller's listener, skipping it when none is set. Loaded
     * ads go through onAdLoaded first, so the picture is fetched before the caller is told.
     */
    class ADListener implements NativeAD.NativeAdListener{

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            onAdLoaded(list);
        }

        @Override
        public void onNoAD(int i) {
            if (mListener != null) {
                mListener.onNoAD(i);
            }
        }

        @Override
        public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
            if (mListener != null) {
                mListener.onADStatusChanged(nativeADDataRef);
            }
        }

        @Override
        public void onADError(NativeADDataRef nativeADDataRef, int i) {
            if (mListener != null) {
                mListener.onADError(nativeADDataRef, i);
            }
        }
    }
}
