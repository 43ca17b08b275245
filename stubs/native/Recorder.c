/*
 * Stand-in for libRecorder (not in the tree), behind com.beldevo.network.RecorderInterface's natives.
 * Not a real AVI: the file is a 20-byte header ("BREC", width, height, frame rate, compress type)
 * then one record per frame: key flag, timestamp length, timestamp ASCII digits, frame length,
 * frame bytes (ints 32-bit, host byte order). Handles are small ints > 0; -1 = failure.
 * A file opened for reading is indexed once; a file without frames does not open.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_HANDLE 64

typedef struct {
	int key;
	int length;
	long offset;
	char *timestamp;
} FRAME_INDEX;

typedef struct {
	FILE *file;
	int width, height, rate, compress;
	int count;
	FRAME_INDEX *frames;
} REC_FILE;

static REC_FILE *s_Files[MAX_HANDLE];

static REC_FILE *GetFile(int handle)
{
	return (handle > 0 && handle <= MAX_HANDLE) ? s_Files[handle - 1] : NULL;
}

static int AddFile(REC_FILE *f)
{
	int i;
	for (i = 0; i < MAX_HANDLE; i++) {
		if (s_Files[i] == NULL) {
			s_Files[i] = f;
			return i + 1;
		}
	}
	return -1;
}

static void CloseFile(int handle)
{
	REC_FILE *f = GetFile(handle);
	int i;
	if (f == NULL)
		return;
	fclose(f->file);
	for (i = 0; i < f->count; i++)
		free(f->frames[i].timestamp);
	free(f->frames);
	free(f);
	s_Files[handle - 1] = NULL;
}

JNIEXPORT void JNICALL Java_com_beldevo_network_RecorderInterface_initInterface(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_RecorderInterface_ceateAviFile(JNIEnv *env, jclass cls,
		jstring name, jint width, jint height, jint fps, jint compress)
{
	const char *path = (*env)->GetStringUTFChars(env, name, NULL);
	REC_FILE *f = calloc(1, sizeof(REC_FILE));
	int head[4] = { width, height, fps, compress };
	int handle;
	f->file = fopen(path, "wb");
	(*env)->ReleaseStringUTFChars(env, name, path);
	if (f->file == NULL || fwrite("BREC", 4, 1, f->file) != 1 || fwrite(head, sizeof(head), 1, f->file) != 1) {
		if (f->file != NULL)
			fclose(f->file);
		free(f);
		return -1;
	}
	handle = AddFile(f);
	if (handle == -1) {
		fclose(f->file);
		free(f);
	}
	return handle;
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_RecorderInterface_writeAviFile(JNIEnv *env, jclass cls,
		jint handle, jbyteArray data, jint len, jstring timestamp, jint key)
{
	REC_FILE *f = GetFile(handle);
	const char *ts;
	jbyte *buf;
	int head[2];
	int ok;
	if (f == NULL)
		return -1;
	ts = (*env)->GetStringUTFChars(env, timestamp, NULL);
	head[0] = key;
	head[1] = (int)strlen(ts);
	ok = fwrite(head, sizeof(head), 1, f->file) == 1 && fwrite(ts, 1, head[1], f->file) == (size_t)head[1];
	(*env)->ReleaseStringUTFChars(env, timestamp, ts);
	buf = (*env)->GetByteArrayElements(env, data, NULL);
	ok = ok && fwrite(&len, sizeof(len), 1, f->file) == 1 && fwrite(buf, 1, len, f->file) == (size_t)len;
	(*env)->ReleaseByteArrayElements(env, data, buf, JNI_ABORT);
	return ok ? 0 : -1;
}

JNIEXPORT void JNICALL Java_com_beldevo_network_RecorderInterface_closeWriteAviFile(JNIEnv *env, jclass cls, jint handle)
{
	CloseFile(handle);
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_RecorderInterface_openreadavifile(JNIEnv *env, jclass cls, jstring name)
{
	const char *path = (*env)->GetStringUTFChars(env, name, NULL);
	REC_FILE *f = calloc(1, sizeof(REC_FILE));
	char magic[4];
	int head[4];
	int size = 0;
	long end = 0;
	int handle = -1;
	f->file = fopen(path, "rb");
	(*env)->ReleaseStringUTFChars(env, name, path);
	if (f->file != NULL && fseek(f->file, 0, SEEK_END) == 0) {
		end = ftell(f->file);
		rewind(f->file);
	}
	if (f->file != NULL && fread(magic, 4, 1, f->file) == 1 && memcmp(magic, "BREC", 4) == 0
			&& fread(head, sizeof(head), 1, f->file) == 1) {
		f->width = head[0];
		f->height = head[1];
		f->rate = head[2];
		f->compress = head[3];
		/* index the frames; a cut-off last record is left out */
		for (;;) {
			FRAME_INDEX fr;
			int rec[2];
			if (fread(rec, sizeof(rec), 1, f->file) != 1 || rec[1] < 0 || rec[1] > end)
				break;
			fr.key = rec[0];
			fr.timestamp = calloc(rec[1] + 1, 1);
			if (fread(fr.timestamp, 1, rec[1], f->file) != (size_t)rec[1]
					|| fread(&fr.length, sizeof(int), 1, f->file) != 1
					|| fr.length < 0 || ftell(f->file) + fr.length > end) {
				free(fr.timestamp);
				break;
			}
			fr.offset = ftell(f->file);
			fseek(f->file, fr.length, SEEK_CUR);
			if (f->count == size) {
				size = size ? size * 2 : 256;
				f->frames = realloc(f->frames, size * sizeof(FRAME_INDEX));
			}
			f->frames[f->count++] = fr;
		}
		if (f->count > 0)
			handle = AddFile(f);
	}
	if (handle == -1) {
		if (f->file != NULL)
			fclose(f->file);
		while (f->count > 0)
			free(f->frames[--f->count].timestamp);
		free(f->frames);
		free(f);
	}
	return handle;
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_RecorderInterface_getframerate(JNIEnv *env, jclass cls, jint handle)
{
	REC_FILE *f = GetFile(handle);
	return f ? f->rate : -1;
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_RecorderInterface_getvideowidth(JNIEnv *env, jclass cls, jint handle)
{
	REC_FILE *f = GetFile(handle);
	return f ? f->width : -1;
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_RecorderInterface_getvideoheight(JNIEnv *env, jclass cls, jint handle)
{
	REC_FILE *f = GetFile(handle);
	return f ? f->height : -1;
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_RecorderInterface_getframecounts(JNIEnv *env, jclass cls, jint handle)
{
	REC_FILE *f = GetFile(handle);
	return f ? f->count : -1;
}

static FRAME_INDEX *GetFrame(int handle, int index)
{
	REC_FILE *f = GetFile(handle);
	return (f != NULL && index >= 0 && index < f->count) ? &f->frames[index] : NULL;
}

/* frames are read by index: nothing to move */
JNIEXPORT void JNICALL Java_com_beldevo_network_RecorderInterface_setframeposition(JNIEnv *env, jclass cls, jint handle, jint index)
{
}

JNIEXPORT jbyteArray JNICALL Java_com_beldevo_network_RecorderInterface_readframe(JNIEnv *env, jclass cls, jint handle, jint index)
{
	FRAME_INDEX *fr = GetFrame(handle, index);
	jbyteArray out;
	jbyte *buf;
	if (fr == NULL)
		return NULL;
	buf = malloc(fr->length + 1);
	fseek(GetFile(handle)->file, fr->offset, SEEK_SET);
	if (fread(buf, 1, fr->length, GetFile(handle)->file) != (size_t)fr->length) {
		free(buf);
		return NULL;
	}
	out = (*env)->NewByteArray(env, fr->length);
	(*env)->SetByteArrayRegion(env, out, 0, fr->length, buf);
	free(buf);
	return out;
}

JNIEXPORT void JNICALL Java_com_beldevo_network_RecorderInterface_closereadfile(JNIEnv *env, jclass cls, jint handle)
{
	CloseFile(handle);
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_RecorderInterface_readframekey(JNIEnv *env, jclass cls, jint handle, jint index)
{
	FRAME_INDEX *fr = GetFrame(handle, index);
	return fr ? fr->key : -1;
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_RecorderInterface_readframelength(JNIEnv *env, jclass cls, jint handle, jint index)
{
	FRAME_INDEX *fr = GetFrame(handle, index);
	return fr ? fr->length : -1;
}

/* the timestamp digits exactly as written */
JNIEXPORT jbyteArray JNICALL Java_com_beldevo_network_RecorderInterface_readframetimestamp(JNIEnv *env, jclass cls, jint handle, jint index)
{
	FRAME_INDEX *fr = GetFrame(handle, index);
	jbyteArray out;
	int n;
	if (fr == NULL)
		return NULL;
	n = (int)strlen(fr->timestamp);
	out = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, out, 0, n, (const jbyte *)fr->timestamp);
	return out;
}
