// Runs in generate-sources (gmavenplus). Maven resolves AARs but never puts them on a class path.
// For every dependency of type aar: unzip classes.jar (+ libs/*.jar), res/, AndroidManifest.xml, R.txt
// into target/aar/, then re-point the Maven artifact at classes.jar with a 'jar' handler so that
// compile, kotlin and surefire class paths all contain it. Then run aapt over app + library res.
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'; jarHandler.language = 'java'; jarHandler.addedToClasspath = true

// Debian's aapt is aapt1 (platform 10) with an API-29 framework-res: rewrite the few aapt2-only
// constructs found in current AARs, and drop android: attributes newer than API 29 (e.g. lStar, API 31).
def fwAttrs = new HashSet(('aapt dump resources ' + project.properties['aapt.framework']).execute().text
        .findAll(/android:attr\/([A-Za-z0-9_]+)/) { it[1] })
if (fwAttrs.size() < 1000) throw new RuntimeException("could not list framework attrs (is Debian's aapt installed?)")
droppedStyleableAttrs = new TreeSet()   // "Styleable_android_attr" fields aapt will no longer generate
String aapt1Compat(String x, Set fw) {
    x = x.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
    x = x.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
    x = x.replaceAll(/(\s)android:([A-Za-z0-9_]+)="[^"]*"/) { all, sp, n -> fw.contains(n) ? all : '' }
    x = x.replaceAll(/(?s)<declare-styleable\s+name="([^"]+)"\s*>(.*?)<\/declare-styleable>/) { all, sname, body ->
        all.replaceAll(/<attr\s+name="android:([A-Za-z0-9_]+)"[^>]*?(\/>|>.*?<\/attr>)/) { a2, n, rest ->
            if (fw.contains(n)) return a2
            droppedStyleableAttrs << "${sname.replace('.', '_')}_android_${n}"
            return ''
        }
    }
    return x
}

def libs = []          // [pkg, resDir] for each aar, in Maven's (declaration) order
def extraArtifacts = []
def t0 = System.currentTimeMillis()
project.artifacts.each { a ->
    if (a.type != 'aar') return
    def out = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    def stamp = new File(out, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        out.deleteDir(); out.mkdirs()
        new ZipFile(a.file).withCloseable { z ->
            z.entries().each { e ->
                def n = e.name
                if (e.isDirectory()) return
                if (n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt' || n.startsWith('res/')
                        || (n.startsWith('libs/') && n.endsWith('.jar'))) {
                    def f = new File(out, n); f.parentFile.mkdirs()
                    if (n.startsWith('res/') && n.endsWith('.xml')) f.setText(aapt1Compat(z.getInputStream(e).getText('UTF-8'), fwAttrs), 'UTF-8')
                    else f.withOutputStream { o -> o << z.getInputStream(e) }
                }
            }
        }
        stamp.text = a.file.path
    }
    def classes = new File(out, 'classes.jar')
    a.file = classes
    a.artifactHandler = jarHandler
    def libDir = new File(out, 'libs')
    if (libDir.isDirectory()) libDir.listFiles().findAll { it.name.endsWith('.jar') }.sort().each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + j.name.replace('.jar', ''), a.version,
                a.scope, 'jar', null, jarHandler)
        x.file = j
        extraArtifacts << x
    }
    def m = new File(out, 'AndroidManifest.xml')
    def pkg = m.exists() ? (m.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    def res = new File(out, 'res')
    def rtxt = new File(out, 'R.txt')
    boolean hasR = (res.isDirectory() && res.list().length > 0) || (rtxt.exists() && rtxt.length() > 0)
    if (pkg && hasR) libs << [pkg: pkg, res: res, scope: a.scope]
}
if (extraArtifacts) {
    def all = new LinkedHashSet(project.artifacts); all.addAll(extraArtifacts); project.artifacts = all
}
log.info("aar: ${project.artifacts.count { it.file?.path?.startsWith(aarRoot.path) }} AAR class jars on the class path (${System.currentTimeMillis() - t0} ms)")

// ---------- aapt: R.java for the app package + every library package, and a resource apk for Robolectric
def base = project.basedir
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def gen = new File(target, 'generated-sources/aapt')
def apk = new File(target, 'robolectric/resources.ap_')
def framework = project.properties['aapt.framework']
def appPkg = project.properties['android.package']
def resDirs = [appRes] + libs.collect { it.res }.findAll { it.isDirectory() }
def extra = libs.collect { it.pkg }.unique().findAll { it != appPkg }
// inputs fingerprint to skip aapt when nothing changed
def inputs = ([manifest] + resDirs).collect { d -> if (!d.isDirectory()) return d.path + d.lastModified(); def s = new StringBuilder(); d.eachFileRecurse { s << it.path << it.lastModified() }; s.toString() }.join('|') + extra.join(':') + project.version
def fp = new File(target, 'robolectric/aapt.fingerprint')
if (!(fp.exists() && fp.text == inputs.md5() && apk.exists())) {
    gen.deleteDir(); gen.mkdirs(); apk.parentFile.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest.path, '-I', framework, '-J', gen.path, '-F', apk.path,
               '--min-sdk-version', '24', '--target-sdk-version', '35', '--version-code', '1', '--version-name', project.version]
    resDirs.each { cmd += ['-S', it.path] }
    if (extra) cmd += ['--extra-packages', extra.join(':')]
    def t1 = System.currentTimeMillis()
    def p = cmd.execute(); def so = new StringBuilder(), se = new StringBuilder()
    p.consumeProcessOutput(so, se); p.waitFor()
    if (p.exitValue() != 0) {
        new File(target, 'robolectric/aapt.cmd').text = cmd.join(' ')
        throw new RuntimeException("aapt failed (${p.exitValue()}):\n" + se.toString().readLines().findAll { !it.contains('ResourceType W') }.take(60).join('\n'))
    }
    // re-add index constants for styleable attrs we had to drop (point them at the un-namespaced twin)
    if (!droppedStyleableAttrs) new File(aarRoot, 'dropped.txt').with { if (it.exists()) droppedStyleableAttrs.addAll(it.readLines()) }
    new File(aarRoot, 'dropped.txt').text = droppedStyleableAttrs.join('\n')
    gen.eachFileRecurse { f ->
        if (f.name != 'R.java') return
        def txt = f.text
        def add = droppedStyleableAttrs.findAll { !(txt =~ /int ${it}\s*=/) }.collect { fld ->
            def m = txt =~ /public static (final )?int ${java.util.regex.Pattern.quote(fld.replace('_android_', '_'))}\s*=\s*(\d+);/
            m.find() ? "        public static ${m.group(1) ?: ''}int ${fld}=${m.group(2)};" : null
        }.findAll()
        if (add) f.text = txt.replaceFirst(/(public static final class styleable \{\n)/, '$1' + add.join('\n').replace('$', '\\$') + '\n')
    }
    fp.text = inputs.md5()
    log.info("aapt: ${resDirs.size()} res dirs, ${extra.size()} extra packages, ${System.currentTimeMillis() - t1} ms")
}
project.addCompileSourceRoot(gen.path)

// ---------- Robolectric config (binary resources mode) on the test class path
def tc = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
tc.text = """android_resource_apk=${apk.path}
android_merged_manifest=${manifest.path}
android_custom_package=${appPkg}
"""

// ---------- sources: src/main/java and stubs/, less the files in build/excluded.txt, staged as links
def staged = new File(target, 'staged-sources')
staged.deleteDir(); staged.mkdirs()
// classes of an earlier build (of files since excluded) must not satisfy references
new File(target, 'classes').deleteDir()
def excluded = new File(base, 'build/excluded.txt').readLines()*.replaceAll(/#.*/, '')*.trim().findAll { it } as Set
int linked = 0
['src/main/java', 'stubs'].each { root ->
    def dir = new File(base, root)
    if (!dir.isDirectory()) return
    dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = base.toPath().relativize(f.toPath()).toString()
        if (!(f.name.endsWith('.kt') || f.name.endsWith('.java')) || excluded.contains(rel)) return
        def link = new File(staged, rel); link.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath()); linked++
    }
}
log.info("sources: ${linked} files staged, ${excluded.size()} excluded")
