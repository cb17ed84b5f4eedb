/*
 * Carries the inputs of one face request as a plain mutable holder: every field is public, and the
 * setters only assign a field, with most returning this so calls can be chained, e.g. new
 * FaceRequest().setToken(t).setActionType(a).setImageBytes(b). No method checks, copies or derives
 * a value, so unset fields stay null, false or 0. Getters and setters are not paired one to one,
 * so some fields are read or written only through the public field itself.
 */
package facedetect;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;

import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.network.model.OCRInfo;

import java.util.List;

/**
 * 人脸请求参数
 */
public class FaceRequest {
    /**
     * 请求渠道号
     */
    public String channel;

    /**
     * 接口调用token
     */
    public String token;

    /**
     * 请求ID
     */
    public String requestId;

    /**
     * 会话ID
     */
    public String sessionId;

    /**
     * 请求语言
     */
    public String language;

    /**
     * 请求的动作类型
     */
    public String actionType;

    /**
     * 随机数
     */
    public String nonce;

    /**
     * 透传数据
     */
    public String extraInfo;

    /**
     * 图片
     */
    public byte[] imageBytes;

    /**
     * 标题
     */
    public String title;

    /**
     * 应用ID
     */
    public String appId;

    /**
     * 备注
     */
    public String remark;

    /**
     * 订单号
     */
    public String orderNo;

    /**
     * OCR信息
     */
    public OCRInfo ocrInfo;

    /**
     * Tag list kept by reference through setTags and handed back as the same object by getTags, so
     * changes made by either side are shared.
     */
    public List<String> tags;

    /**
     * 缩放比例
     */
    public float scale;

    /**
     * 人脸框
     */
    public RectF faceBox;

    /**
     * 是否是debug模式
     */
    public boolean debug;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 键值对
     */
    public List<Pair<String, String>> pairs;

    /**
     * Face bytes set via setFaceData; the array reference is kept as given, so the caller's later
     * writes to that array stay visible here.
     */
    public byte[] faceData;

    /**
     * Liveness identifier; stays null until setLivenessId is called.
     */
    public String livenessId;

    /**
     * 分数
     */
    public float score;

    /**
     * 标签
     */
    public List<String> labels;

    /**
     * Front and back image bytes are stored by reference like imageBytes; backImage has only a
     * setter, so readers use the field directly.
     */
    public byte[] frontImage;
    public byte[] backImage;
    /**
     * Names list has a getter but no setter, so it is filled only by assigning this field.
     */
    public List<String> names;

    /**
     * Integer face rectangle, kept apart from the float faceBox: setting one never changes the
     * other.
     */
    public Rect faceRect;


    /**
     * Reached through setProtocol and getProtocol, whose names differ from this field's.
     */
    public ProtocolContent protocolContent;

    public String getLanguage() {
        return language;
    }

    public FaceRequest setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getActionType() {
        return actionType;
    }

    public FaceRequest setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    public FaceRequest setFaceBox(RectF faceBox) {
        this.faceBox = faceBox;
        return this;
    }

    public FaceRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    public FaceRequest setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public FaceRequest setFrontImage(byte[] frontImage) {
        this.frontImage = frontImage;
        return this;
    }

    public FaceRequest setLanguage(String language) {
        this.language = language;
        return this;
    }

    public String getLivenessId() {
        return livenessId;
    }

    public String getTitle() {
        return title;
    }

    public FaceRequest setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    /**
     * Unlike most setters this returns void, so it cannot sit inside a setter chain and must be
     * its own statement.
     */
    public void setFaceRect(Rect face) {
        this.faceRect = face;
    }

    public FaceRequest setProtocol(ProtocolContent protocol) {
        protocolContent = protocol;
        return this;
    }

    public FaceRequest setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
        return this;
    }

    public FaceRequest setActionType(String actionType) {
        this.actionType = actionType;
        return this;
    }

    public FaceRequest setOcrInfo(OCRInfo OCRInfo) {
        this.ocrInfo = OCRInfo;
        return this;
    }

    public OCRInfo getOcrInfo() {
        return ocrInfo;
    }

    public FaceRequest setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public List<String> getTags() {
        return tags;
    }

    public FaceRequest setFaceData(byte[] faceData) {
        this.faceData = faceData;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public FaceRequest setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public FaceRequest setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public FaceRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /**
     * No range check is made; 0 is both the default and a value that can be stored, so an unset
     * scale cannot be told apart from an explicit 0.
     */
    public FaceRequest setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public FaceRequest setScore(float score) {
        this.score = score;
        return this;
    }

    public String getToken() {
        return token;
    }

    public FaceRequest setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public FaceRequest setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public FaceRequest setBackImage(byte[] backImage) {
        this.backImage = backImage;
        return this;
    }

    public List<Pair<String, String>> getPairs() {
        return pairs;
    }

    public String getNonce() {
        return nonce;
    }

    public FaceRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public ProtocolContent getProtocol() {
        return protocolContent;
    }

    public byte[] getFrontImage() {
        return frontImage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public float getScore() {
        return score;
    }

    /**
     * Debug flag has a setter but no getter; it is read through the public field and defaults to
     * false.
     */
    public FaceRequest setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public byte[] getFaceData() {
        return faceData;
    }

    public String getRequestId() {
        return requestId;
    }

    public Rect getFaceRect() {
        return faceRect;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Returns void like setFaceRect, so it also ends a chain; the list is stored as given, not
     * copied.
     */
    public void setPairs(List<Pair<String, String>> pairs) {
        this.pairs = pairs;
    }

    public FaceRequest setLivenessId(String livenessId) {
        this.livenessId = livenessId;
        return this;
    }

    public List<String> getNames() {
        return names;
    }

    public Context getContext() {
        return context;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Labels have no setter; this returns whatever was assigned directly to the public labels
     * field, or null.
     */
    public List<String> getLabels() {
        return labels;
    }
}
