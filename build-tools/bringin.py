# Recomputes build-tools/excluded.txt: compiles, adds the files that fail, and repeats until the
# build is green. Without --keep it starts from an empty list, so every file that compiles comes in.
# Usage (from the project root, after one online build): python3 build-tools/bringin.py [--keep]
import os, re, subprocess, sys

repo = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
listing = os.path.join(repo, 'build-tools/excluded.txt')
if '--keep' not in sys.argv:
    open(listing, 'w').close()
for round_ in range(40):
    run = subprocess.run('mvn -B -o -q compile', shell=True, capture_output=True, text=True, cwd=repo)
    output = run.stdout + run.stderr
    failing = set(re.findall(re.escape(repo) + r'/target/build-src/([^:\s\[]+\.(?:kt|java))', output))
    excluded = set(line.strip() for line in open(listing) if line.strip())
    print('round', round_, 'failing', len(failing), flush=True)
    if run.returncode == 0:
        break
    if not failing - excluded:
        print(output[-4000:])
        sys.exit(1)
    with open(listing, 'w') as out:
        out.write('\n'.join(sorted(excluded | failing)) + '\n')
print('excluded:', sum(1 for line in open(listing) if line.strip()))
