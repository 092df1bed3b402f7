// Runs inside Maven (gmavenplus-plugin, phase generate-sources) after dependency resolution.
//  1. unpacks every resolved AAR (any scope, transitive too) to target/aars/<g>/<a>-<v>/
//  2. swaps the AAR artifact's file for its classes.jar and marks it "added to classpath",
//     so javac, kotlinc and surefire see AAR classes (with the AAR's own scope)
//  3. runs Debian aapt on src/main/res + res/ of every non-test AAR, generating R.java for the
//     app R package and each library package, and target/resources.ap_ (for Robolectric)
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def p = project.properties
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def rDir = new File(target, 'generated-sources/r')
def handler = new DefaultArtifactHandler('aar')
handler.extension = 'aar'; handler.language = 'java'; handler.addedToClasspath = true

// aapt v1 does not accept some aapt2-era syntax found in AAR res/values*/*.xml; rewrite it.
def sanitize = { File res ->
    if (!res.isDirectory()) return
    res.eachDirMatch(~/values.*/) { vd ->
        vd.eachFileMatch(~/.*\.xml/) { f ->
            def t = f.getText('UTF-8'), o = t
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
            // <attr format="float" name="android:alpha"/> inside declare-styleable = redefinition for aapt v1
            t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:[^"]+)"/, '<attr name="$1"')
            t = t.replaceAll(/<attr\s+name="(android:[^"]+)"\s+format="[^"]*"/, '<attr name="$1"')
            if (t != o) f.write(t, 'UTF-8')
        }
    }
}

def aars = project.artifacts.findAll { it.type == 'aar' }.toList()
def unpackedDirs = [:]
aars.each { a ->
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(a.file).withCloseable { z ->
            z.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.isDirectory()) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { os -> os << z.getInputStream(e) }
            }
        }
        sanitize(new File(dir, 'res'))
        stamp.text = a.file.path
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { // resource-only AAR: give it an empty jar
        new java.util.jar.JarOutputStream(new FileOutputStream(classes)).close()
    }
    def libs = new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }
    if (libs) log.warn("AAR ${a} has extra libs/*.jar not put on the class path: ${libs*.name}")
    unpackedDirs[a] = dir
    a.file = classes
    a.artifactHandler = handler
}
log.info("AARs put on the class path: ${aars.size()}")

// Order library res dirs so that a library comes before its dependencies (aapt v1: first -S wins).
def key = { "${it.groupId}:${it.artifactId}".toString() }
def children = [:].withDefault { [] as LinkedHashSet }
aars.each { a ->
    def trail = a.dependencyTrail.collect { it.split(':')[0..1].join(':') }
    for (int i = 1; i < trail.size() - 1; i++) children[trail[i]] << trail[i + 1]
}
def ordered = []
def seen = [] as Set
def visit
visit = { String k -> if (seen.add(k)) { children[k].each { visit(it) }; ordered.add(0, k) } }
aars.reverse().each { visit(key(it)) }
def byKey = aars.collectEntries { [(key(it)): it] }
def resAars = ordered.collect { byKey[it] }.findAll { it != null && it.scope in ['compile', 'runtime', 'provided', 'system'] }

def resDirs = [], pkgs = [] as LinkedHashSet
resAars.each { a ->
    def dir = unpackedDirs[a]
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    def hasRes = res.isDirectory() && res.listFiles().length > 0
    if (hasRes) resDirs << res
    if (hasRes || (rtxt.exists() && rtxt.length() > 0)) {
        def m = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(dir, 'AndroidManifest.xml'))
        pkgs << m.documentElement.getAttribute('package')
    }
}
def appPkg = p['android.rPackage']
def appRes = new File(project.basedir, p['android.res'])
pkgs.remove(appPkg)

// aapt v1 rejects forward references (@id/x used before any @+id/x); aapt2 allows them.
// Declare every id referenced in any layout/menu/xml of the app or an AAR in one generated values file.
def idsRes = new File(target, 'generated-res/aapt1-ids')
def idNames = new TreeSet()
([appRes] + resDirs).findAll { it.isDirectory() }.each { r ->
    r.eachDir { d ->
        if (d.name.startsWith('values')) return
        d.eachFileMatch(~/.*\.xml/) { f -> (f.getText('UTF-8') =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { idNames << it[1] } }
    }
}
def idsXml = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + idNames.collect { "  <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n'
def idsFile = new File(idsRes, 'values/aapt1_ids.xml')
if (!idsFile.exists() || idsFile.getText('UTF-8') != idsXml) { idsFile.parentFile.mkdirs(); idsFile.write(idsXml, 'UTF-8') }
resDirs << idsRes

// Resource ids that the code holds as numbers keep their values: the int constants of these
// classes become <public> entries. aapt v1 wants attr as the first type unless every type is
// pinned, so each other type gets a free type id too; where a type has fewer entries than a pinned
// index, unused padding entries fill the gap.
def pinClasses = ['app/resources2/ViewIds.java': 'id', 'app/res/attrs/Attrs.java': 'attr',
                  'app/res/attrs/Styles.java': 'style', 'app/theme/DimenIds.java': 'dimen',
                  'app/theme/ThemeAttrIds.java': 'attr', 'app/startup/StartupIds.java': 'string']
def pins = new TreeMap()
pinClasses.each { path, type ->
    def text = new File(project.basedir, 'src/main/java/' + path).getText('UTF-8')
    (text =~ /(?m)^\s*(?:public\s+)?(?:static\s+final\s+|final\s+static\s+)?(?:int\s+)?(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/).each { m ->
        def name = type == 'style' ? m[1].replace('_', '.') : m[1]
        long value = m[2].startsWith('0x') ? Long.parseLong(m[2].substring(2), 16) : Long.parseLong(m[2])
        pins["${type}/${name}".toString()] = value
    }
}
def typeIds = pins.collect { k, v -> [k.split('/')[0], (int) ((v >> 16) & 0xff)] }.collectEntries { it }
// one resource name of each type found in the res dirs (files, values tags, <item type=...>)
def typeNames = new TreeMap()
def valueTag = [string: 'string', dimen: 'dimen', color: 'color', bool: 'bool', integer: 'integer', style: 'style',
                attr: 'attr', 'string-array': 'array', 'integer-array': 'array', array: 'array', plurals: 'plurals', fraction: 'fraction']
([appRes] + resDirs).findAll { it.isDirectory() }.each { r ->
    r.eachDir { d ->
        def type = d.name.split('-')[0]
        if (type != 'values') {
            d.eachFile { f -> if (!typeNames[type]) typeNames[type] = f.name.replaceAll(/\..*/, '') }
        } else {
            d.eachFileMatch(~/.*\.xml/) { f ->
                (f.getText('UTF-8') =~ /<(string|dimen|color|bool|integer|style|attr|string-array|integer-array|array|plurals|fraction|item)\s+([^>]*?)\/?>/).each { m ->
                    def attrs = m[2]
                    def name = (attrs =~ /name="([^"]+)"/).with { it.find() ? it.group(1) : null }
                    if (!name || name.startsWith('android:')) return
                    def vtype = m[1] == 'item' ? (attrs =~ /type="([^"]+)"/).with { it.find() ? it.group(1) : null } : valueTag[m[1]]
                    if (vtype && !typeNames[vtype]) typeNames[vtype] = name
                }
            }
        }
    }
}
typeNames['id'] = typeNames['id'] ?: 'dummy'
def freeIds = (2..0x7f).findAll { !(it in typeIds.values()) }
typeNames.keySet().findAll { !typeIds.containsKey(it) }.each { typeIds[it] = freeIds.remove(0) }
def pubRes = new File(target, 'generated-res/public-ids')
def writePublic = { Map pad ->
    def xml = new StringBuilder('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    pins.each { k, v ->
        def (type, name) = k.split('/', 2)
        if (type == 'id') xml << "  <item type=\"id\" name=\"${name}\"/>\n"
        xml << "  <public type=\"${type}\" name=\"${name}\" id=\"0x${Long.toHexString(v)}\"/>\n"
    }
    typeNames.each { type, name ->
        if (!pins.keySet().any { it.startsWith(type + '/') })
            xml << "  <public type=\"${type}\" name=\"${name}\" id=\"0x7f${String.format('%02x', typeIds[type])}0000\"/>\n"
    }
    pad.each { type, n ->
        (0..<n).each { i ->
            xml << (type == 'id' ? "  <item type=\"id\" name=\"unused_id_${i}\"/>\n"
                  : type == 'attr' ? "  <attr name=\"unusedAttr${i}\" format=\"boolean\"/>\n"
                  : type == 'dimen' ? "  <dimen name=\"unused_dimen_${i}\">0dp</dimen>\n"
                  : type == 'style' ? "  <style name=\"unused_style_${i}\"/>\n"
                  : "  <item type=\"${type}\" name=\"unused_${type}_${i}\" format=\"string\"/>\n")
        }
    }
    xml << '</resources>\n'
    def out = new File(pubRes, 'values/public.xml')
    if (!out.exists() || out.getText('UTF-8') != xml.toString()) { out.parentFile.mkdirs(); out.write(xml.toString(), 'UTF-8') }
}
def padFile = new File(target, 'aapt-padding.txt')
def pad = padFile.exists() ? padFile.readLines().findAll { it }.collectEntries { def (k, v) = it.split('='); [k, v as int] } : [:]
writePublic(pad)
resDirs.add(0, pubRes)
log.info("public ids: ${pins.size()} resources pinned, type ids ${typeIds}")

def stampFile = new File(target, 'resources.ap_')
def inputs = [new File(project.basedir, p['android.manifest'])] + resDirs
def cmd = [p['aapt.exe'], 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', inputs[0].path, '-I', p['android.frameworkRes'],
           '-S', appRes.path] + resDirs.collectMany { ['-S', it.path] } +
          ['-J', rDir.path, '--custom-package', appPkg,
           '--extra-packages', pkgs.join(':'),
           '--min-sdk-version', p['android.minSdk'], '--target-sdk-version', p['android.targetSdk'],
           '-F', stampFile.path]
def cmdFile = new File(target, 'aapt.cmd')
long newest = ([inputs[0]] + [appRes] + resDirs + pinClasses.keySet().collect { new File(project.basedir, 'src/main/java/' + it) }).collect { f -> f.isDirectory() ? ([f.lastModified()] + f.listFiles().collect { d -> d.isDirectory() ? ([d.lastModified()] + d.listFiles()*.lastModified()).max() : d.lastModified() }).max() : f.lastModified() }.max()
if (!stampFile.exists() || stampFile.lastModified() < newest || !rDir.exists() || !cmdFile.exists() || cmdFile.text != cmd.join(' ')) {
    for (int attempt = 0; ; attempt++) {
        rDir.deleteDir(); rDir.mkdirs(); stampFile.delete()
        log.info("aapt: " + cmd.join(' '))
        def proc = cmd.execute()
        def out = new StringBuffer(), err = new StringBuffer()
        proc.consumeProcessOutput(out, err)
        int rc = proc.waitFor()
        if (out) log.info(out.toString())
        // a pinned index past a type's entry count: pad that type and run again
        def short_ = [:]
        (err =~ /identifier 0x7f([0-9a-f]{2})[0-9a-f]{4} entry index is larger than available symbols \(index (\d+), total symbols (\d+)\)/).each { m ->
            def type = typeIds.find { k, v -> v == Integer.parseInt(m[1], 16) }.key
            short_[type] = Math.max(short_[type] ?: 0, (m[2] as int) + 1 - (m[3] as int))
        }
        if (rc != 0 && short_ && attempt < 3) {
            short_.each { k, v -> pad[k] = (pad[k] ?: 0) + v }
            padFile.text = pad.collect { k, v -> "${k}=${v}" }.join('\n')
            writePublic(pad)
            continue
        }
        if (rc != 0) throw new RuntimeException("aapt failed (rc=$rc):\n$err")
        if (err) log.warn(err.toString())
        break
    }
    cmdFile.text = cmd.join(' ')
} else {
    log.info("aapt: resources up to date")
}
project.addCompileSourceRoot(rDir.path)
log.info("R classes for ${appPkg} + ${pkgs.size()} library packages in ${rDir}")
