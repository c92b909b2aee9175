/*
 * Stand-in for the operator's web server (not the real one): the pages (/h5/...) and pictures
 * (/img/...) that the backend's answers name, on the same address. A page is its file under h5/
 * beside seed.json (none there: 404); every picture is the one placeholder, img/placeholder.png.
 */
package backend;

import java.io.IOException;
import java.io.InputStream;

final class PagePaths implements Backend.Paths {

    @Override
    public void register(Backend b) {
        b.onBinary("root", "/h5/{page}", "text/html;charset=UTF-8", r -> file("h5/" + r.p("page")));
        b.onBinary("root", "/img/{name}", "image/png", r -> file("img/placeholder.png"));
    }

    /** A data file beside seed.json, or null when there is none. */
    private static byte[] file(String name) throws IOException {
        try (InputStream in = PagePaths.class.getResourceAsStream(name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
