package com.pelsazo.compression.image;

import java.io.File;

/**
 * Reports an image compression started by CompressionTechnique.compressImage.
 */
public interface OnImageCompressionListener {

    void onCompressionStart();
    void onCompressionSuccess(File compressedImageFile, String imageName);
    void onCompressionFail(boolean isInitFailure, String errorMessage);

}
