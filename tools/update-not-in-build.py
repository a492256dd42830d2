#!/usr/bin/env python3
"""Works out the files that can't compile yet and writes them, a reason each, into the README's list.

usage: tools/update-not-in-build.py [TREE]   (TREE defaults to this checkout; run `mvn generate-sources` once first)

From nothing left out, it leaves out every file with a compile error (Kotlin first: it writes no classes while any
Kotlin file has an error, then javac with the Kotlin classes), and every file that names a type or top-level
function declared only in a file left out, until the rest compiles.
"""
import os, re, subprocess, sys, tempfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TREE = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else BASE
T = os.path.join(BASE, "target")
M2 = os.path.expanduser("~/.m2/repository")
KV = "2.1.0"
KCP = ":".join(os.path.join(M2, p) for p in [
    f"org/jetbrains/kotlin/kotlin-compiler-embeddable/{KV}/kotlin-compiler-embeddable-{KV}.jar",
    f"org/jetbrains/kotlin/kotlin-stdlib/{KV}/kotlin-stdlib-{KV}.jar",
    f"org/jetbrains/kotlin/kotlin-script-runtime/{KV}/kotlin-script-runtime-{KV}.jar",
    "org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar",
    f"org/jetbrains/kotlin/kotlin-daemon-embeddable/{KV}/kotlin-daemon-embeddable-{KV}.jar",
    "org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar",
    "org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar",
    "org/jetbrains/annotations/13.0/annotations-13.0.jar"])
CP = open(os.path.join(T, "aars", "compile.classpath")).read().strip() + ":" + os.path.join(T, "aar-classes")
ERR = re.compile(r"^([^ ][^:]*\.(?:kt|java)):(\d+):(?:\d+:)? error: (.*)$")

def sources():
    out = []
    for root in ("src/main/java", "stubs/java"):
        for d, _, fs in os.walk(os.path.join(TREE, root)):
            out += [os.path.relpath(os.path.join(d, f), TREE) for f in fs if f.endswith((".kt", ".java"))]
    return sorted(out)

def declared(path, text):
    names = set(re.findall(r"^\s*(?:[a-z]+\s+)*(?:class|interface|object|enum|@interface)\s+([A-Z][A-Za-z0-9_]*)", text, re.M))
    if path.endswith(".kt"):
        names |= set(re.findall(r"^(?:[a-z]+\s+)*fun\s+(?:<[^>]*>\s*)?(?:[A-Za-z0-9_.<>?]+\.)?([a-zA-Z][A-Za-z0-9_]*)\s*\(", text, re.M))
    else:
        names.add(os.path.basename(path)[:-5])
    return names

def run(cmd, **kw):
    return subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True, cwd=TREE, **kw).stdout

def errors(out):
    errs = {}
    for line in out.splitlines():
        m = ERR.match(line)
        if m:
            p = os.path.relpath(os.path.join(TREE, m.group(1)), TREE) if not m.group(1).startswith("/") else os.path.relpath(m.group(1), TREE)
            errs.setdefault(p, m.group(3))
    return errs

def main():
    files = sources()
    text = {f: open(os.path.join(TREE, f), encoding="utf-8", errors="replace").read() for f in files}
    pkg = {f: (re.search(r"^\s*package\s+([\w.]+)", text[f], re.M) or [None, ""])[1] for f in files}
    decl = {f: declared(f, text[f]) for f in files}
    work = tempfile.mkdtemp()
    r = os.path.join(work, "r")
    out = run(["bash", os.path.join(BASE, "tools/aapt.sh"), TREE, T, r, os.path.join(work, "res.ap_")])
    if not os.path.isdir(os.path.join(r, "prilatia")):
        sys.exit("aapt failed:\n" + out)
    rfiles = [os.path.join(d, f) for d, _, fs in os.walk(r) for f in fs]
    out_set = {}  # file -> reason

    def propagate():
        changed = True
        while changed:
            changed = False
            gone = {}
            for f in out_set:
                for n in decl[f]:
                    gone.setdefault(n, f)
            still = set()
            for f in files:
                if f not in out_set:
                    still |= decl[f]
            for f in files:
                if f in out_set:
                    continue
                for n, src in gone.items():
                    if n in still or n not in text[f]:
                        continue
                    if not re.search(r"\b" + re.escape(n) + r"\b", text[f]):
                        continue
                    if pkg[f] == pkg[src] or re.search(r"^\s*import\s+" + re.escape(pkg[src]) + r"\.(?:" + re.escape(n) + r"|\*)\b", text[f], re.M) \
                            or (pkg[src] + "." + n) in text[f]:
                        out_set[f] = "uses %s, not yet in the build" % os.path.basename(src)
                        changed = True
                        break

    while True:
        kdir = os.path.join(work, "k"); jdir = os.path.join(work, "j")
        subprocess.run(["rm", "-rf", kdir, jdir]); os.makedirs(kdir); os.makedirs(jdir)
        staged = [f for f in files if f not in out_set]
        kout = run(["java", "-Xmx6g", "-cp", KCP, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-nowarn", "-no-stdlib",
                    "-no-reflect", "-jvm-target", "1.8", "-Xnullability-annotations=@android.annotation:warn", "-api-version", "1.9", "-classpath", CP, "-d", kdir] + staged + rfiles)
        kerr = errors(kout)
        if kerr:
            for f, msg in kerr.items():
                if f in text and f not in out_set:
                    out_set[f] = msg
            propagate()
            print("kotlin: %d files with errors, %d left out" % (len(kerr), len(out_set)), flush=True)
            continue
        java = [os.path.join(TREE, f) for f in staged if f.endswith(".java")] + [f for f in rfiles if f.endswith(".java")]
        lst = os.path.join(work, "java.files"); open(lst, "w").write("\n".join(java))
        jout = run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "-source", "8", "-target", "8",
                    "-proc:none", "-implicit:none", "-cp", CP + ":" + kdir, "-d", jdir, "@" + lst])
        jerr = errors(jout)
        if not jerr:
            break
        for f, msg in jerr.items():
            if f in text and f not in out_set:
                out_set[f] = msg
        propagate()
        print("javac: %d files with errors, %d left out" % (len(jerr), len(out_set)), flush=True)

    lines = ["- `%s`: %s" % (f, out_set[f].replace("`", "'")[:160]) for f in sorted(out_set)]
    readme = os.path.join(TREE, "README.md")
    s = open(readme).read()
    s = re.sub(r"(<!-- not-in-build:start -->\n).*?(<!-- not-in-build:end -->)",
               lambda m: m.group(1) + "".join(l + "\n" for l in lines) + m.group(2), s, flags=re.S)
    open(readme, "w").write(s)
    print("%d of %d files not yet in the build" % (len(out_set), len(files)))

main()
