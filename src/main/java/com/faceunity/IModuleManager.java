/*
 * Declares access to sticker, makeup, body-slim and face-beauty modules, with create and destroy
 * calls for the first three, while face beauty has only a getter.
 */
package com.faceunity;

import com.faceunity.module.IBodySlimModule;
import com.faceunity.module.IFaceBeautyModule;
import com.faceunity.module.IMakeupModule;
import com.faceunity.module.IStickerModule;

public interface IModuleManager {

    IStickerModule getStickerModule();

    IMakeupModule getMakeupModule();

    IBodySlimModule getBodySlimModule();

    IFaceBeautyModule getFaceBeautyModule();

    void createStickerModule();

    void destroyStickerModule();

    void createMakeupModule();

    void destroyMakeupModule();

    void createBodySlimModule();

    void destroyBodySlimModule();
}
