/*
 * bspatch for VueUpdateUtil.patch: rebuilds a new file from an old one and a BSDIFF40 patch.
 *
 * Patch layout: "BSDIFF40", then three offtin numbers (control block length, diff block length,
 * new file size), then the control, diff and extra blocks, each compressed with bzip2.
 * The control block is a list of (x, y, z): add x diff bytes to x old bytes, copy y extra bytes,
 * then move the old position by z.
 */
#include <jni.h>
#include <bzlib.h>
#include <limits.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Signed 64-bit number as bsdiff writes it: little-endian magnitude, sign in the top bit. */
static long long offtin(const unsigned char *b) {
    long long y = b[7] & 0x7F;
    int i;
    for (i = 6; i >= 0; i--) y = y * 256 + b[i];
    return (b[7] & 0x80) ? -y : y;
}

/* Reads a whole file; NULL on failure. */
static unsigned char *load(const char *path, long *size) {
    FILE *f = fopen(path, "rb");
    unsigned char *buf = NULL;
    if (f == NULL) return NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (*size = ftell(f)) >= 0 && fseek(f, 0, SEEK_SET) == 0
            && (buf = malloc(*size + 1)) != NULL && fread(buf, 1, *size, f) != (size_t) *size) {
        free(buf);
        buf = NULL;
    }
    fclose(f);
    return buf;
}

/* Decompresses exactly len bytes of a block into out; 0 on success. */
static int bzread(bz_stream *s, unsigned char *out, long long len) {
    int r;
    if (len == 0) return 0;
    s->next_out = (char *) out;
    s->avail_out = (unsigned int) len;
    r = BZ2_bzDecompress(s);
    return (r == BZ_OK || r == BZ_STREAM_END) && s->avail_out == 0 ? 0 : -1;
}

static int bspatch(const char *oldPath, const char *newPath, const char *patchPath) {
    long oldsize = 0, patchsize = 0;
    long long ctrllen, difflen, newsize, newpos = 0, oldpos = 0, x, y, i;
    unsigned char *oldbuf = load(oldPath, &oldsize), *patch = load(patchPath, &patchsize);
    unsigned char *newbuf = NULL, c[24];
    bz_stream s[3];
    int opened = 0, result = 1;
    FILE *f;

    memset(s, 0, sizeof(s));
    if (oldbuf == NULL || patch == NULL || patchsize < 32 || memcmp(patch, "BSDIFF40", 8) != 0) goto done;
    ctrllen = offtin(patch + 8);
    difflen = offtin(patch + 16);
    newsize = offtin(patch + 24);
    if (ctrllen < 0 || difflen < 0 || newsize < 0 || newsize > INT_MAX
            || ctrllen > patchsize - 32 || difflen > patchsize - 32 - ctrllen
            || (newbuf = malloc(newsize + 1)) == NULL) goto done;
    for (; opened < 3; opened++)
        if (BZ2_bzDecompressInit(&s[opened], 0, 0) != BZ_OK) goto done;
    s[0].next_in = (char *) patch + 32;
    s[0].avail_in = ctrllen;
    s[1].next_in = s[0].next_in + ctrllen;
    s[1].avail_in = difflen;
    s[2].next_in = s[1].next_in + difflen;
    s[2].avail_in = patchsize - 32 - ctrllen - difflen;

    while (newpos < newsize) {
        if (bzread(&s[0], c, 24) != 0) goto done;
        x = offtin(c);
        y = offtin(c + 8);
        if (x < 0 || y < 0 || x > newsize - newpos || y > newsize - newpos - x
                || bzread(&s[1], newbuf + newpos, x) != 0) goto done;
        for (i = 0; i < x; i++)
            if (oldpos + i >= 0 && oldpos + i < oldsize) newbuf[newpos + i] += oldbuf[oldpos + i];
        newpos += x;
        oldpos += x;
        if (bzread(&s[2], newbuf + newpos, y) != 0) goto done;
        newpos += y;
        oldpos += offtin(c + 16);
    }
    if ((f = fopen(newPath, "wb")) != NULL)
        result = (fwrite(newbuf, 1, newsize, f) != (size_t) newsize) | (fclose(f) != 0);

done:
    while (opened > 0) BZ2_bzDecompressEnd(&s[--opened]);
    free(oldbuf);
    free(patch);
    free(newbuf);
    return result;
}

/* VueUpdateUtil.patch(oldZipPath, newZipPath, patchPath): 0 on success. */
JNIEXPORT jint JNICALL
Java_cn_telsalin_jf_update_VueUpdateUtil_patch(JNIEnv *env, jclass clazz, jstring oldZipPath,
                                               jstring newZipPath, jstring patchPath) {
    const char *oldPath = (*env)->GetStringUTFChars(env, oldZipPath, NULL);
    const char *newPath = (*env)->GetStringUTFChars(env, newZipPath, NULL);
    const char *patch = (*env)->GetStringUTFChars(env, patchPath, NULL);
    int result = bspatch(oldPath, newPath, patch);
    (*env)->ReleaseStringUTFChars(env, oldZipPath, oldPath);
    (*env)->ReleaseStringUTFChars(env, newZipPath, newPath);
    (*env)->ReleaseStringUTFChars(env, patchPath, patch);
    return result;
}
