// Stand-in for the native video library's LoadJNI (com.netcompss, libvideokit.so, not to be had here): a transcoder
// no served package can be, so run checks the ffmpeg command, writes its output file (the last argument) from its
// input (the argument after -i) unchanged, and logs the command and its return code to vk.log in the work folder.
package com.netcompss.loader;

import android.content.Context;

import com.netcompss.adstringoandroid.CommandValidationException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class LoadJNI {

    public boolean run(String[] command, String workFolder, Context context) throws CommandValidationException {
        int in = Arrays.asList(command).indexOf("-i") + 1;
        if (command.length == 0 || !"ffmpeg".equals(command[0]) || in == 0 || in >= command.length - 1) {
            throw new CommandValidationException("Not an ffmpeg command with an input and an output: "
                    + String.join(" ", command));
        }
        int returnCode;
        try {
            Files.copy(new File(command[in]).toPath(), new File(command[command.length - 1]).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            returnCode = 0;
        } catch (IOException e) {
            returnCode = 1;
        }
        try (Writer log = new FileWriter(new File(workFolder, "vk.log"))) {
            log.write(String.join(" ", command) + "\nreturn code: " + returnCode + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnCode == 0;
    }
}
