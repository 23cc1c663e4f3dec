#!/usr/bin/env bash
# Builds the stand-in native libraries StreamSDK loads (see desktop_dispatcher.c) into OUTDIR:
#   libdesktop_dispatcher.so  (the StreamSDK JNI methods)
#   libc++_shared.so, libsocketio.so, libowt_net.so  (empty: StreamSDK only loads them)
#   libmsaoaidsec.so  (empty: the OAID stand-in in stubs/java/com/bun needs no native code)
# usage: stubs/native/build.sh OUTDIR      (JAVA_HOME is found from javac when unset)
# Run the JVM with -Djava.library.path=OUTDIR; set -Dstream.stub.events=FILE to record events.
set -euo pipefail
OUT=${1:?usage: build.sh OUTDIR}
HERE=$(cd "$(dirname "$0")" && pwd)
if [ -z "${JAVA_HOME:-}" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
CC=${CC:-gcc}
mkdir -p "$OUT"
"$CC" -std=gnu99 -O2 -Wall -fPIC -shared \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$OUT/libdesktop_dispatcher.so" "$HERE/desktop_dispatcher.c" -lpthread
for name in c++_shared socketio owt_net msaoaidsec; do
    "$CC" -fPIC -shared -x c /dev/null -o "$OUT/lib$name.so"
done
echo "built: $(cd "$OUT" && ls lib*.so | tr '\n' ' ')"
