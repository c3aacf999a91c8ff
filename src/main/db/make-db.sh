#!/bin/sh
# Rebuilds the database assets from the SQL files beside this script (needs only python3):
#   library.sql -> ../assets/temp_save.dat
#   user.sql    -> ../assets/tsg_user.db.001 .. .005 (five consecutive slices of one SQLite file)
set -e
cd "$(dirname "$0")"
python3 - <<'PY'
import os, sqlite3, tempfile

def build(sql_file):
    fd, path = tempfile.mkstemp(suffix='.db')
    os.close(fd)
    os.remove(path)
    db = sqlite3.connect(path)
    with open(sql_file, encoding='utf-8') as f:
        db.executescript(f.read())
    db.commit()
    db.close()
    with open(path, 'rb') as f:
        data = f.read()
    os.remove(path)
    return data

with open('../assets/temp_save.dat', 'wb') as f:
    f.write(build('library.sql'))

user = build('user.sql')
step = -(-len(user) // 5)
for part in range(5):
    with open('../assets/tsg_user.db.%03d' % (part + 1), 'wb') as f:
        f.write(user[part * step:(part + 1) * step])
PY
