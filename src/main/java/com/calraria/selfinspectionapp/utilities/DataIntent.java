/*
 * A single shared object, reached through getDefault, that screens use to pass state without
 * putting it in intents: a compression engine, a background transcoding handle, two log files and
 * four progress flags. Values last until they are overwritten or the process ends. The fields are
 * public, so they can also be read or written without the accessors.
 */
package com.calraria.selfinspectionapp.utilities;

import com.pelsazo.BaseWizard;
import com.pelsazo.compression.image.CompressionTechnique;

import java.io.File;

/**
 * Process-wide holder of the state handed from screen to screen. Every flag starts false and every
 * reference null.
 */
public class DataIntent {

    /**
     * Created when the class loads, so getDefault never returns null and every caller gets the
     * same object.
     */
    private static final DataIntent instance = new DataIntent();

    /**
     * Has a setter but no getter here, so readers use the public field.
     */
    public CompressionTechnique compressionTechnique;
    public BaseWizard.TranscodeBackgrd baseWizard;
    public File logFile;
    public File batteryLogFile;
    public boolean inspectionComplete;
    public boolean ecntutorialvisible;
    public boolean videoComp;
    public boolean submitPressed;

    public static DataIntent getDefault() {
        return instance;
    }

    public void setCompressionTechnique(CompressionTechnique compressionTechnique) {
        this.compressionTechnique = compressionTechnique;
    }

    public BaseWizard.TranscodeBackgrd getBaseWizard() {
        return baseWizard;
    }

    public void setBaseWizard(BaseWizard.TranscodeBackgrd baseWizard) {
        this.baseWizard = baseWizard;
    }

    public File getLogFile() {
        return logFile;
    }

    public void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    public File getBatteryLogFile() {
        return batteryLogFile;
    }

    public void setBatteryLogFile(File batteryLogFile) {
        this.batteryLogFile = batteryLogFile;
    }

    public void setInspectionComplete(boolean inspectionComplete) {
        this.inspectionComplete = inspectionComplete;
    }

    public boolean isEcntutorialvisible() {
        return ecntutorialvisible;
    }

    public void setEcntutorialvisible(boolean ecntutorialvisible) {
        this.ecntutorialvisible = ecntutorialvisible;
    }

    public boolean isVideoComp() {
        return videoComp;
    }

    public void setVideoComp(boolean videoComp) {
        this.videoComp = videoComp;
    }

    public void setSubmitPressed(boolean submitPressed) {
        this.submitPressed = submitPressed;
    }
}
