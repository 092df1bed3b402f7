// Builds the compiled source tree: every file under src/main/java except those named in
// build/excluded.txt (files that do not compile yet; the list only shrinks) is linked into
// target/src-main, which replaces src/main/java as a compile source root; stubs/ is added too.
import java.nio.file.*

def base = project.basedir.toPath()
def src = base.resolve('src/main/java')
def out = Paths.get(project.build.directory, 'src-main')
def excluded = base.resolve('build/excluded.txt').toFile().readLines('UTF-8')
        .collect { it.replaceAll(/#.*/, '').trim() }.findAll { it } as Set
if (out.toFile().exists()) out.toFile().deleteDir()
int n = 0
Files.walk(src).filter { Files.isRegularFile(it) }.each { f ->
    def rel = src.relativize(f).toString().replace('\\', '/')
    if (rel in excluded) return
    def link = out.resolve(rel)
    Files.createDirectories(link.parent)
    Files.createSymbolicLink(link, f.toAbsolutePath())
    n++
}
project.compileSourceRoots.remove(src.toString())
project.addCompileSourceRoot(out.toString())
if (base.resolve('stubs').toFile().isDirectory()) project.addCompileSourceRoot(base.resolve('stubs').toString())
log.info("sources: ${n} files in the build, ${excluded.size()} excluded (build/excluded.txt)")
