/*
 * Stand-in for the operator's driving-licence recognition (not the real OCR service): a licence
 * photo here carries its fields as a strip of black and white squares (one bit each, 32 to a
 * row, a 16-bit length first, then "name=value" lines in UTF-8). read() finds the fields in any
 * uploaded picture of such a strip, whatever its scale or JPEG re-encoding; draw() makes one.
 */
package backend;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LicencePhoto {

    private static final int COLUMNS = 32;
    private static final int SQUARE = 8;

    private LicencePhoto() {
    }

    /** A PNG photo of a licence carrying these fields. */
    public static byte[] draw(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            text.append(f.getKey()).append('=').append(f.getValue()).append('\n');
        }
        byte[] data = text.toString().getBytes(StandardCharsets.UTF_8);
        byte[] all = new byte[data.length + 2];
        all[0] = (byte) (data.length >> 8);
        all[1] = (byte) data.length;
        System.arraycopy(data, 0, all, 2, data.length);
        int bits = all.length * 8;
        int rows = (bits + COLUMNS - 1) / COLUMNS;
        BufferedImage image = new BufferedImage(COLUMNS * SQUARE, rows * SQUARE, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < rows * COLUMNS; i++) {
            boolean one = i < bits && (all[i / 8] >> (7 - i % 8) & 1) == 1;
            int colour = one ? 0x000000 : 0xFFFFFF;
            int x0 = (i % COLUMNS) * SQUARE;
            int y0 = (i / COLUMNS) * SQUARE;
            for (int y = y0; y < y0 + SQUARE; y++) {
                for (int x = x0; x < x0 + SQUARE; x++) image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The fields a licence photo carries; empty when the picture is not one. */
    public static Map<String, String> read(byte[] picture) {
        Map<String, String> fields = new LinkedHashMap<>();
        BufferedImage image;
        try {
            image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        } catch (IOException e) {
            image = null;
        }
        if (image == null || image.getWidth() < COLUMNS) return fields;
        double square = image.getWidth() / (double) COLUMNS;
        int rows = (int) Math.round(image.getHeight() / square);
        int bits = rows * COLUMNS;
        byte[] all = new byte[bits / 8];
        for (int i = 0; i < bits; i++) {
            int x = (int) ((i % COLUMNS + 0.5) * square);
            int y = (int) ((i / COLUMNS + 0.5) * square);
            if (y >= image.getHeight()) break;
            int rgb = image.getRGB(x, y);
            int light = ((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) / 3;
            if (light < 128) all[i / 8] |= (byte) (1 << (7 - i % 8));
        }
        if (all.length < 2) return fields;
        int length = (all[0] & 0xFF) << 8 | (all[1] & 0xFF);
        if (length == 0 || length > all.length - 2) return fields;
        String text = new String(all, 2, length, StandardCharsets.UTF_8);
        for (String line : text.split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) fields.put(line.substring(0, eq), line.substring(eq + 1));
        }
        return fields;
    }
}
