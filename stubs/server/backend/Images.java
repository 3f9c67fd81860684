// 替身：后端的图形验证码图片和 CDN 上的图片（启动图、广告图、证明材料），用 java.awt 现画的小 PNG。
package backend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Draws small PNGs in headless java.awt: digits() strokes each digit of the answer as a
 * seven-segment figure spaced 24 pixels apart, and placeholder() fills a 64×32 block whose hue
 * comes from the seed's low byte.
 */
class Images {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    // 七段数码管：每个数字点亮的段（a b c d e f g）
    private static final String[] SEGMENTS = {"abcdef", "bc", "abdeg", "abcdg", "bcfg", "acdfg", "acdefg", "abc", "abcdefg", "abcdfg"};

    /** 验证码图片：把答案的数字画成七段数码 */
    static byte[] digits(String answer) {
        BufferedImage img = new BufferedImage(24 * answer.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x1F4E99));
        g.setStroke(new BasicStroke(3));
        for (int i = 0; i < answer.length(); i++) {
            int x = 8 + 24 * i, y = 6, w = 14, h = 14;
            String s = SEGMENTS[answer.charAt(i) - '0'];
            if (s.indexOf('a') >= 0) g.drawLine(x, y, x + w, y);
            if (s.indexOf('b') >= 0) g.drawLine(x + w, y, x + w, y + h);
            if (s.indexOf('c') >= 0) g.drawLine(x + w, y + h, x + w, y + 2 * h);
            if (s.indexOf('d') >= 0) g.drawLine(x, y + 2 * h, x + w, y + 2 * h);
            if (s.indexOf('e') >= 0) g.drawLine(x, y + h, x, y + 2 * h);
            if (s.indexOf('f') >= 0) g.drawLine(x, y, x, y + h);
            if (s.indexOf('g') >= 0) g.drawLine(x, y + h, x + w, y + h);
        }
        g.dispose();
        return png(img);
    }

    /** 占位图：一块纯色，颜色随路径变化 */
    static byte[] placeholder(int seed) {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((seed & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 64, 32);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
