#!/usr/bin/env python3
"""Compiles the whole tree of src/main/java (or the part the build compiles) outside Maven.

  python3 build/tree.py count      Kotlin and Java errors of the whole tree, pending files included
  python3 build/tree.py check [FILE...]   compiles what the build compiles plus the given files of
                                   src/main/java and prints every error in them (a helper's check)
  python3 build/tree.py quick FILE...   compiles only the given files against the classes of the last
                                   build (target/classes): a fast first look, not a full check
  python3 build/tree.py pending    which files of build/pending.txt compile now (the fixpoint: every
                                   file with an error, or using one that has, stays out); --write
                                   rewrites build/pending.txt with what is left (it only shrinks)

Run `mvn -q generate-sources` once first: it makes the R classes and unpacks the AARs.
"""
import collections
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
T = os.environ.get("TREE_DIR") or os.path.join(ROOT, "target/tree")
SHARED = os.path.join(ROOT, "target/tree")  # class path files, made once
os.chdir(ROOT)


LOG = []


def sh(*cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def classpath():
    cp = os.path.join(SHARED, "cp.txt")
    if not os.path.exists(cp):
        r = sh("mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.includeScope=compile", f"-Dmdep.outputFile={cp}")
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    return open(cp).read().strip() + ":" + os.path.join(ROOT, "target/aar-classes")


def kotlinc_cp():
    cp = os.path.join(SHARED, "kotlinc-cp.txt")
    if not os.path.exists(cp):
        ver = re.search(r"<kotlin.version>(.*?)<", open("pom.xml").read()).group(1)
        pom = os.path.join(SHARED, "kotlinc-pom.xml")
        open(pom, "w").write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies><dependency>
<groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>{ver}</version>
</dependency></dependencies></project>""")
        r = sh("mvn", "-q", "-B", "-f", pom, "dependency:build-classpath", f"-Dmdep.outputFile={cp}")
        if r.returncode:
            sys.exit(r.stdout + r.stderr)
    return open(cp).read().strip()


def extra_roots():
    roots = [os.path.join(ROOT, "stubs"), os.path.join(ROOT, "target/generated-sources/r")]
    roots += [os.path.join(ROOT, "target/generated-sources", d) for d in ("protobuf",) if os.path.isdir(os.path.join(ROOT, "target/generated-sources", d))]
    out = []
    for r in roots:
        for d, _, fs in os.walk(r):
            out += [os.path.join(d, f) for f in fs if f.endswith((".java", ".kt"))]
    return out


def rel(path):
    path = os.path.abspath(path)
    return os.path.relpath(path, SRC) if path.startswith(SRC + os.sep) else path


def kotlin(files, cp):
    out = os.path.join(T, "kt")
    sh("rm", "-rf", out)
    args = os.path.join(T, "kt.args")
    with open(args, "w") as f:
        f.write("\n".join(["-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn", "-Xjvm-default=all-compatibility",
                           "-cp", cp, "-d", out] + [f"-Xfriend-paths={c}" for c in cp.split(":") if c.endswith("/kall")] + files))
    r = sh("java", "-Xmx2500m", "-Xss64m", "-cp", kotlinc_cp(), "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args)
    errs = re.findall(r"^(\S+?\.(?:kt|java)):\d+:\d+: error:", r.stdout + r.stderr, re.M)
    if r.returncode and not errs:
        sys.exit("kotlinc failed:\n" + (r.stdout + r.stderr)[-3000:])
    LOG.append(r.stdout + r.stderr)
    return errs, out


def javac(files, cp):
    out = os.path.join(T, "java")
    sh("rm", "-rf", out)
    os.makedirs(out)
    args = os.path.join(T, "javac.args")
    with open(args, "w") as f:
        f.write("\n".join(["-d", out, "-cp", cp, "-proc:none", "-nowarn", "-encoding", "UTF-8", "--release", "17",
                           "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW"] + files))
    r = sh("javac", "-J-Xmx2g", "@" + args)
    errs = re.findall(r"^(\S+?\.java):\d+: error:", r.stdout + r.stderr, re.M)
    if r.returncode and not errs:
        sys.exit("javac failed:\n" + (r.stdout + r.stderr)[-3000:])
    LOG.append(r.stdout + r.stderr)
    return errs


def all_sources():
    out = []
    for d, _, fs in os.walk(SRC):
        out += [os.path.relpath(os.path.join(d, f), SRC) for f in fs if f.endswith((".java", ".kt"))]
    return sorted(out)


def compile_set(files, cp, count=False):
    """(kotlin error files, java error files, kotlin error count, java error count) of one pass."""
    extra = extra_roots()
    paths = [os.path.join(SRC, f) for f in files] + extra
    kerrs, kout = kotlin(paths, cp)
    javas = [p for p in paths if p.endswith(".java")]
    if kerrs and not count:  # javac needs the Kotlin classes: first make the Kotlin side clean
        return kerrs, []
    jerrs = javac(javas, cp + ":" + kout) if javas else []
    return kerrs, jerrs


def main():
    os.makedirs(T, exist_ok=True)
    cmd = sys.argv[1] if len(sys.argv) > 1 else "count"
    cp = classpath()
    if cmd == "count":
        kerrs, jerrs = compile_set(all_sources(), cp, count=True)
        print(f"whole tree: {len(kerrs)} Kotlin errors in {len(set(kerrs))} files, "
              f"{len(jerrs)} Java errors in {len(set(jerrs))} files, {len(kerrs) + len(jerrs)} in all")
        with open(os.path.join(T, "perfile.txt"), "w") as f:  # errors a file, most first
            f.writelines(f"{n} {rel(p)}\n" for p, n in collections.Counter(kerrs + jerrs).most_common())
        open(os.path.join(T, "errors.txt"), "w").write("\n".join(LOG))  # every message
        return
    pending = [l.strip() for l in open("build/pending.txt") if l.strip()]
    if cmd == "quick":
        # the given files, plus (for their references) every pending file without errors of its own
        # (target/tree/r1-failing.txt, round 1 of the last fixpoint) and every pending Java file
        given = [os.path.abspath(f) if os.path.exists(f) else os.path.join(SRC, f) for f in sys.argv[2:]]
        fail = os.path.join(SHARED, "r1-failing.txt")
        failing = set(l.strip() for l in open(fail)) if os.path.exists(fail) else set(pending)
        extra = [os.path.join(SRC, p) for p in pending if os.path.exists(os.path.join(SRC, p))
                 and (p.endswith(".java") or p not in failing) and os.path.join(SRC, p) not in given]
        qcp = cp + ":" + os.path.join(ROOT, "target/classes")
        kall = os.path.join(SHARED, "kall")  # every Kotlin class of the tree but the failing ones, if made
        if os.path.isdir(kall):
            extra = [e for e in extra if e.endswith(".java")]
            qcp = cp + ":" + kall + ":" + os.path.join(ROOT, "target/classes")
        if any(g.endswith(".kt") for g in given) or not os.path.isdir(kall):
            kerrs, kout = kotlin(given + extra, qcp)
        else:
            kerrs, kout = [], os.path.join(T, "kt")
            sh("rm", "-rf", kout)
            os.makedirs(kout)
        javas = [p for p in given if p.endswith(".java")]
        LOG.append("")
        jerrs = javac(javas + ["-sourcepath", SRC], kout + ":" + qcp) if javas and not [k for k in kerrs if os.path.abspath(k) in given] else []
        mine = {rel(p) for p in given}
        keep = False
        for l in "\n".join(LOG).splitlines():
            if re.match(r"^\S+\.(kt|java):\d+", l):
                keep = rel(l.split(":")[0]) in mine
            if keep:
                print(l)
        print(f"quick: {len([k for k in kerrs if rel(k) in mine])} Kotlin errors, {len([j for j in jerrs if rel(j) in mine])} Java errors in the given files")
        return
    if cmd == "check":
        given = {os.path.relpath(os.path.abspath(f), SRC) if os.path.exists(f) else f for f in sys.argv[2:]}
        tracked = set(sh("git", "ls-files", "src/main/java").stdout.split())
        base = ({os.path.relpath(os.path.join(ROOT, f), SRC) for f in tracked} - set(pending)) & set(all_sources())  # built by the last commit
        live = (set(all_sources()) - set(pending)) | given
        dropped = set()
        for _ in range(4):  # new files of others with Kotlin errors are left out, so javac can run
            LOG.clear()
            kerrs, _ = kotlin([os.path.join(SRC, f) for f in sorted(live)] + extra_roots(), cp)
            others = {rel(k) for k in kerrs} - given - base
            if not others:
                break
            dropped |= others
            live -= others
        kerrs, jerrs = compile_set(sorted(live), cp, count=True)
        mine = [l for l in "\n".join(LOG).splitlines()]
        print("\n".join(mine))
        regress = sorted({rel(e) for e in kerrs + jerrs} & base)
        if dropped:
            print("left out (new files of others with Kotlin errors):", *sorted(dropped), sep="\n  ")
        if regress:
            print("REGRESSIONS (files the last commit built have errors):", *regress, sep="\n  ")
        print(f"check: {len(kerrs)} Kotlin errors in {len(set(kerrs))} files, {len(jerrs)} Java errors in {len(set(jerrs))} files"
              + ("" if not kerrs else " (Java errors counted without the Kotlin classes)"))
        return
    if cmd != "pending":
        sys.exit(__doc__)
    first = "--first" in sys.argv  # the first stop: the list starts as every file
    git_root = os.environ.get("TREE_GIT", ROOT)
    tracked = {os.path.relpath(os.path.join(git_root, f), os.path.join(git_root, "src/main/java"))
               for f in sh("git", "-C", git_root, "ls-files", "src/main/java").stdout.split()}
    files = set(all_sources())
    out = set()
    rounds = 0
    while True:
        rounds += 1
        live = sorted(files - out)
        kerrs, jerrs = compile_set(live, cp)
        bad = {rel(p) for p in kerrs} | {rel(p) for p in jerrs}
        # a regression: a file the last commit built (new files of work in progress join the list)
        broken = sorted(b for b in bad if not first and b in files and b not in pending and b in tracked)
        if broken:
            print("files the build compiles have errors now (the list never grows):", *broken, sep="\n  ")
            print("\n".join(LOG)[-20000:])
            sys.exit(1)
        outside = sorted(b for b in bad if b not in files)
        if outside:
            print("errors outside src/main/java (stubs, generated):", *outside[:20], sep="\n  ")
            sys.exit(1)
        print(f"round {rounds}: {len(live)} files, {len(kerrs)} Kotlin and {len(jerrs)} Java errors in {len(bad)} files", flush=True)
        if os.environ.get("TREE_LOG"):  # every message of every round, for reading later
            open(os.environ["TREE_LOG"], "a").write(f"=== round {rounds}\n" + "\n".join(LOG) + "\n")
            LOG.clear()
        if not bad:
            break
        out |= bad
    now = sorted(out)
    left = sorted(set(pending) - out)
    if first:
        print(f"{len(now)} files do not compile")
    else:
        print(f"{len(left)} pending files compile now:", *left, sep="\n  ")
    if "--write" in sys.argv:
        open("build/pending.txt", "w").write("".join(p + "\n" for p in now))
        print("build/pending.txt written")


if __name__ == "__main__":
    main()
