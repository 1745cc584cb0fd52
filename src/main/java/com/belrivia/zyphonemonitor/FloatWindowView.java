/*
 * Builds the caller card that is drawn over other apps during a call, filling it entirely from
 * static fields of T that setParam and PhoneService write before the window is created. The header
 * takes its colour, logo and title from the module settings, and the body shows the matched
 * contact's photo, name, remark and introduction. Tapping close starts PhoneService with no call
 * state, which that service treats as idle and so removes the window. The root layout's declared
 * size is copied into static fields on each construction.
 */
package com.belrivia.zyphonemonitor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzkit.UZUtility;

public class FloatWindowView extends RelativeLayout {

    /**
     * 悬浮窗高宽,取自根布局参数
     */
    public static int viewWidth;
    public static int viewHeight;

    public FloatWindowView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.window_over_flow, this);
        View view = findViewById(R.id.rl_root_view);
        RelativeLayout rlHeaderBox = findViewById(R.id.rl_header_box);
        rlHeaderBox.setBackgroundColor(T.headerColor);
        MyImageView headerLogo = findViewById(R.id.iv_header_logo);
        // An empty logo loads nothing. A value starting with "http" goes to setImageURL, and any
        // other value is read as a local path, already resolved by makeRealPath in setParam.
        if (!T.headerLogo.equals("")) {
            if (T.headerLogo.indexOf("http") == 0) {
                headerLogo.setImageURL(T.headerLogo);
            }else {
                Bitmap mpicture = UZUtility.getLocalImage(T.headerLogo);
                BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), mpicture);
                headerLogo.setImageDrawable(drawable);
            }
        }
        // Hiding an empty logo leaves only the header name in the header row.
        headerLogo.setVisibility(T.headerLogo.equals("") ? GONE : VISIBLE);
        TextView tvHeaderName = view.findViewById(R.id.tv_header_name);
        tvHeaderName.setText(T.headerName);
        ImageView ivHeaderClose = findViewById(R.id.iv_header_close);
        // Close does not remove the view itself. It restarts PhoneService with no extras, so the
        // service reads CALL_STATE_IDLE and posts removeBigWindow. On 8.0+ it must use
        // startForegroundService, because the service calls startForeground in onCreate.
        ivHeaderClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PhoneService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            }
        });
        MyImageView userPhoto = findViewById(R.id.iv_user_photo);
        // An empty contact photo falls back to the bundled default icon, so the photo slot is
        // never blank.
        if (!T.userPhoto.equals("")) {
            if (T.userPhoto.indexOf("http") == 0) {
                userPhoto.setImageURL(T.userPhoto);
            }else {
                Bitmap mpicture = UZUtility.getLocalImage(T.userPhoto);
                BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), mpicture);
                userPhoto.setImageDrawable(drawable);
            }
        }else{
            Drawable drawable = this.getResources().getDrawable(R.drawable.iv_icon_user_default);
            userPhoto.setImageDrawable(drawable);
        }
        TextView tvUserName = view.findViewById(R.id.tv_username);
        tvUserName.setText(T.userName);
        TextView tvRemark = view.findViewById(R.id.tv_remark);
        tvRemark.setText(T.remark);
        // Remark and introduction rows are GONE when empty, so they take no space in the card.
        tvRemark.setVisibility(T.remark.equals("") ? GONE : VISIBLE);
        TextView tvIntroduce = view.findViewById(R.id.tv_introduce);
        tvIntroduce.setText(T.introduce);
        tvIntroduce.setVisibility(T.introduce.equals("") ? GONE : VISIBLE);

        // These are the layout's declared params, which may be the MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2) constants rather than pixels.
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
    }
}
