/*
 * Renders video on a SurfaceView whose constructor registers the view as its own holder callback,
 * so the player set through setPlayer receives the surface holder once the surface exists.
 * setVideoSize stores the video size and asks for a new layout, and onMeasure then forces the
 * measured size to those pixel values. setRadius clips the view to a rounded outline.
 */
package com.cydanix.media.render;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.cydanix.media.TextureViewOutlineProvider;
import com.cydanix.media.base.MediaPlayerControl;
import com.cydanix.media.base.VideoRenderer;

public class SurfaceRenderView extends SurfaceView implements VideoRenderer, SurfaceHolder.Callback {
    protected MediaPlayerControl player;
    private int videoWidth;
    private int videoHeight;

    public SurfaceRenderView(Context context){
        super(context);
        getHolder().addCallback(this);
    }


    @Override
    public void setPlayer(MediaPlayerControl player) {
        this.player=player;
    }

    public MediaPlayerControl getPlayer() {
        return player;
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth=videoWidth;
        this.videoHeight=videoHeight;
        // Without a new layout pass, onMeasure would not run again and the stored size would not
        // take effect.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // If either dimension is zero or below, the size from the parent's measure specs is kept;
        // a stored 1920x1080 sets exactly 1920x1080 px.
        if (videoWidth > 0 && videoHeight > 0) {
            setMeasuredDimension(videoWidth,videoHeight);
        }
    }
    public void setRadius(float radius){
        setOutlineProvider(new TextureViewOutlineProvider(radius));
        setClipToOutline(true);
    }
    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // setPlayer must be called before the surface is created, because player is dereferenced
        // here.
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

    }
}
