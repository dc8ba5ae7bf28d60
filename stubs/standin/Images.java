// Part of the stand-in for the app's API server, written for this project: the covers, banners,
// avatars and comic pages the answers point at, drawn as solid-colour PNGs.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * GET /img/{kind}/{name}: a PNG of one colour chosen from kind and name, so each cover or page
 * looks different and always the same. Its size is the kind's own (a cover is 3:4, a banner
 * wide...) unless the app asks for one with w and h, as its image loader does.
 */
public final class Images {

    private static final int MAX_SIDE = 2000;

    private Images() {
    }

    public static void register(Router router) {
        router.get("/img/{kind}/{name}", Images::image);
    }

    static Object image(Request request) throws IOException {
        String kind = request.pathParam("kind");
        String name = request.pathParam("name");
        int[] size = defaultSize(kind);
        int width = clamp(request.queryInt("w", size[0]));
        int height = clamp(request.queryInt("h", size[1]));
        return Reply.png(png(width, height, colour(kind + "/" + name)));
    }

    private static int[] defaultSize(String kind) {
        switch (kind) {
            case "cover":
                return new int[]{240, 320};
            case "banner":
            case "activity":
                return new int[]{750, 300};
            case "avatar":
            case "icon":
                return new int[]{128, 128};
            case "page":
                return new int[]{720, 1040};
            case "splash":
            case "box":
                return new int[]{720, 1080};
            default:
                return new int[]{320, 320};
        }
    }

    private static int clamp(int side) {
        return Math.max(1, Math.min(MAX_SIDE, side));
    }

    /** An RGB colour from the key: an even spread of hues, soft saturation, fairly light. */
    static int colour(String key) {
        int hash = key.hashCode() * 0x9E3779B1;
        float hue = ((hash >>> 8) % 360) / 360f;
        return hsv(hue, 0.45f, 0.85f);
    }

    private static int hsv(float h, float s, float v) {
        int i = (int) (h * 6) % 6;
        float f = h * 6 - (int) (h * 6);
        float p = v * (1 - s), q = v * (1 - f * s), t = v * (1 - (1 - f) * s);
        float r, g, b;
        switch (i) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q; break;
        }
        return (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
    }

    /** A width x height 8-bit RGB PNG filled with rgb. */
    public static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 2, 0, 0, 0}); // depth 8, colour type RGB, deflate, no filter, no interlace
        chunk(out, "IHDR", header.toByteArray());

        byte[] row = new byte[1 + width * 3]; // filter byte 0, then the pixels
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(data)) {
            for (int y = 0; y < height; y++) {
                deflate.write(row);
            }
        }
        chunk(out, "IDAT", data.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
