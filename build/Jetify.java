// Rewrites support-library references in AARs to androidx (jetifier), for the build's prepare step:
// java -cp <jetifier-processor class path> build/Jetify.java in.aar out.aar [in out ...]
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.*;

public class Jetify {
    public static void main(String[] a) {
        Set<FileMapping> m = new HashSet<>();
        for (int i = 0; i + 1 < a.length; i += 2) m.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true,
                false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        System.out.println(p.transform2(m, true, false));
    }
}
