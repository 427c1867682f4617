package stubserver;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import http.HttpClientConfig;

/**
 * Starts AppServerStub on a copy of src/test/resources/backend_server and points the app's
 * server URLs at it (system property fastkey.server); stops it afterwards.
 */
public class StubServerRule extends TemporaryFolder {
    public File folder;
    public String baseUrl;

    @Override
    protected void before() throws Throwable {
        super.before();
        folder = newFolder("backend_server");
        URL res = StubServerRule.class.getClassLoader().getResource("backend_server/version.json");
        Path src = Paths.get(res.toURI()).getParent();
        try (java.util.stream.Stream<Path> files = Files.walk(src)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path dst = folder.toPath().resolve(src.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(dst);
                } else {
                    Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        clearFileProviderCache();
        baseUrl = AppServerStub.start(folder);
        System.setProperty(HttpClientConfig.SERVER_PROPERTY, baseUrl);
    }

    @Override
    protected void after() {
        System.clearProperty(HttpClientConfig.SERVER_PROPERTY);
        AppServerStub.stop(baseUrl);
        super.after();
    }

    /** FileProvider keeps the roots of the first test's data folder; each test has its own. */
    private static void clearFileProviderCache() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    public File file(String name) {
        return new File(folder, name);
    }
}
