#!/usr/bin/env python3
"""Developer tool for the staged build: finds which files of src/main/java compile and writes the
rest to build/held-out.txt. Starts from every file, compiles with kotlinc and javac, drops the
files that have errors and repeats until all that is left compiles. With --try PATH..., starts
from the held-out files under those paths instead (and the files there that are in), compiles them against
target/classes (the build as it is now) and takes the ones that compile into the build. Needs one
`mvn -q test-compile` before it (AARs, R, class path, target/classes).
Usage: build/stage.py [--try PATH...] [--errors FILE] [--first]   (--errors: the first round's errors;
--first: stop after the first round, leaving build/held-out.txt as it is)"""
import glob, os, re, subprocess, sys, tempfile

if '--help' in sys.argv or '-h' in sys.argv:
    sys.exit(__doc__)
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
m2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
kv = '2.2.21'
cp_file = 'target/stage-classpath.txt'
if not os.path.exists(cp_file):
    subprocess.run(['mvn', '-q', '-B', '-pl', 'build/app', 'dependency:build-classpath',
                    '-Dmdep.outputFile=' + os.path.abspath(cp_file), '-Dmdep.includeScope=test'], check=True)
classpath = open(cp_file).read().strip()
kotlinc = [glob.glob(f'{m2}/kotlin/{a}/{kv}/{a}-{kv}.jar')[0] for a in (
    'kotlin-compiler-embeddable', 'kotlin-stdlib', 'kotlin-script-runtime', 'kotlin-reflect',
    'kotlin-daemon-embeddable')] + glob.glob(f'{m2}/intellij/deps/trove4j/*/*.jar')[:1] + \
    glob.glob(os.path.expanduser('~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.*/*.jar'))[:1] + \
    glob.glob(f'{m2}/annotations/*/annotations-*.jar')[:1]
compose = f'{m2}/kotlin/kotlin-compose-compiler-plugin-embeddable/{kv}/kotlin-compose-compiler-plugin-embeddable-{kv}.jar'
extra_roots = ['target/generated-sources/r', 'stubs/java']

all_files = sorted(os.path.relpath(os.path.join(d, f), 'src/main/java')
                   for d, _, fs in os.walk('src/main/java') for f in fs if f.endswith(('.kt', '.java')))
held = set(open('build/held-out.txt').read().split()) if os.path.exists('build/held-out.txt') else set()
errors_out = sys.argv[sys.argv.index('--errors') + 1] if '--errors' in sys.argv else None
tries = [os.path.relpath(os.path.abspath(p), 'src/main/java') for p in
         sys.argv[sys.argv.index('--try') + 1:] if not p.startswith('--')] if '--try' in sys.argv else None
if tries is not None:
    current = [f for f in all_files if any(t == '.' or f == t or f.startswith(t + '/') for t in tries)]
    classpath += ':' + os.path.abspath('target/classes')
    # the build compiles every file as one module: internal members and smart casts of the files
    # already in the build stay visible to the tried ones
    friends = ['-Xfriend-paths=' + os.path.abspath('target/classes')]
else:
    friends = []
    current = list(all_files)
tried = list(current)
extra_files = [os.path.join(d, f) for r in extra_roots for d, _, fs in os.walk(r) for f in fs if f.endswith(('.kt', '.java'))]


def bad_files(output, prefix):
    bad = set()
    for m in re.finditer(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:kt|java)):\d+', output, re.M):
        p = os.path.relpath(m.group(1), root)
        twin = os.path.relpath(p, 'target/generated-sources/r')  # a first-commit copy of a generated class
        if p.startswith(prefix):
            bad.add(os.path.relpath(p, prefix))
        elif os.path.exists(os.path.join(prefix, twin)):
            bad.add(twin)
        elif not p.startswith('target/'):
            print('error outside src/main/java:', p, file=sys.stderr)
    return bad


first = True
while True:
    out = tempfile.mkdtemp(prefix='stage-')
    srcs = [os.path.join('src/main/java', f) for f in current] + extra_files
    argfile = os.path.join(out, 'args')
    with open(argfile, 'w') as a:
        a.write('\n'.join(['-no-stdlib', '-no-reflect', '-nowarn', '-jvm-target', '17', '-Xplugin=' + compose] + friends +
                          ['-cp', classpath + ':' + ':'.join(kotlinc[1:2]), '-d', out + '/classes'] + srcs))
    r = subprocess.run(['java', '-Xmx5g' if tries is not None else '-Xmx8g', '-Xss8m', '-cp', ':'.join(kotlinc),
                        'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile], capture_output=True, text=True)
    kt_out = r.stdout + r.stderr
    if first and errors_out:
        open(errors_out, 'w').write(kt_out)
    bad = bad_files(kt_out, 'src/main/java/')
    if r.returncode != 0 and not bad:
        sys.exit('kotlinc failed without file errors:\n' + kt_out[-3000:])
    if not bad:
        java = [s for s in srcs if s.endswith('.java')]
        r = subprocess.run(['javac', '-J-Xmx8g', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '--release', '17',
                            '-cp', classpath + ':' + out + '/classes', '-d', out + '/classes'] + java,
                           capture_output=True, text=True) if java else subprocess.CompletedProcess([], 0, '', '')
        bad = bad_files(r.stdout + r.stderr, 'src/main/java/')
        if first and errors_out:
            open(errors_out, 'a').write(r.stdout + r.stderr)
        if r.returncode != 0 and not bad:
            sys.exit('javac failed without file errors:\n' + (r.stdout + r.stderr)[-3000:])
    first = False
    subprocess.run(['rm', '-rf', out])
    if '--first' in sys.argv:
        sys.exit(f'{len(current)} files, {len(bad)} with errors')
    print(f'{len(current)} files, {len(bad)} with errors' + (': ' + ' '.join(sorted(bad)) if len(bad) <= 3 else ''), flush=True)
    if not bad:
        break
    current = [f for f in current if f not in bad]

keep = set(current) if tries is None else (set(all_files) - held - set(tried)) | set(current)
with open('build/held-out.txt', 'w') as f:
    f.write(''.join(x + '\n' for x in all_files if x not in keep))
print(f'in the build: {len(keep)}; held out: {len(all_files) - len(keep)}')
