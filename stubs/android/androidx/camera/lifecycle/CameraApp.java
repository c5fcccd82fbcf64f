// Part of the camera stand-in (no such class in CameraX): the device's camera app, asked for a photo
// (ACTION_IMAGE_CAPTURE) into a file. It "takes" the picture that the start command's setting
// start.camera names (as ImageFileSensor shows it to CameraX), written as a JPEG.
package androidx.camera.lifecycle;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

public final class CameraApp {
    private CameraApp() {}

    /** Whether the device has a camera that sees a picture (start.camera is set). */
    public static boolean present() {
        return !System.getProperty(ImageFileSensor.SETTING, "").isEmpty();
    }

    /** Writes the picture the camera sees into [target] as a JPEG; false when it sees none. */
    public static boolean takePicture(File target) {
        try {
            BufferedImage seen = ImageIO.read(new File(System.getProperty(ImageFileSensor.SETTING, "")));
            if (seen == null) return false;
            // JPEG has no alpha: the picture as it is drawn on white.
            BufferedImage photo = new BufferedImage(seen.getWidth(), seen.getHeight(), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = photo.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, photo.getWidth(), photo.getHeight());
            g.drawImage(seen, 0, 0, null);
            g.dispose();
            return ImageIO.write(photo, "jpg", target);
        } catch (Exception e) {
            return false;
        }
    }
}
