package audiostub;

import com.norroto.syvavel.tool.util.AudioHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in, under Robolectric, for the native library "audiohandler" behind AudioHandler's native methods
 * (noise suppression, gain control, MP3 encoding of a recorded chat voice), which is not in the tree.
 * StubServerRunner registers it; the class it shadows is then instrumented, where System.loadLibrary does
 * nothing. Each filter stage hands the PCM through unchanged, and the encoding stage writes the PCM data
 * as they are into the file the caller names (no MP3 encoding); a stage whose input is missing fails as
 * the library's would: its output is not written, and encoding answers -1.
 */
@Implements(value = AudioHandler.class, isInAndroidSdk = false)
public class ShadowAudioHandler {

    @Implementation
    protected static void noiseSuppression(String pcmPath, String newPcmPath, int sampleRate, int policyMode) {
        copy(pcmPath, newPcmPath);
    }

    @Implementation
    protected static void webRtcAgc(String pcmPath, String newPcmPath, int sampleRate) {
        copy(pcmPath, newPcmPath);
    }

    @Implementation
    protected static int lamemp3(String pcmPath, String savedMp3Path) {
        return copy(pcmPath, savedMp3Path) ? 0 : -1;
    }

    private static boolean copy(String from, String to) {
        try {
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
