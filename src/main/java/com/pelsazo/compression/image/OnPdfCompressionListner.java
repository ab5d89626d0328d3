package com.pelsazo.compression.image;

import java.io.File;

/**
 * Failures from the input checks pass an empty fileName.
 */
public interface OnPdfCompressionListner {

    void onPdfCompressionStart();
    void onPdfCompressionSuccess(File compressedPdfFile);

    /**
     * Called when the PDF could not be compressed.
     * statusCode 5: no input file or the file does not exist
     * statusCode 6: initialization failed
     */
    void onPdfCompressionFail(boolean isInitSucceed, int statusCode, File inputFile, String errorMessage, String fileName);

}
