/*
 * Stand-in for libG711Decode (not in the tree), behind com.beldevo.network.G711Decode's natives.
 * Despite the name, Server_DVR3 uses it for WAVE format tag 17: IMA/DVI ADPCM, 8 kHz mono.
 * One ADPCM frame = 4-byte state header (predicted sample int16 LE, step index, 0) followed by
 * 4-bit codes, low nibble first; a frame of n bytes decodes to 2 * (n - 4) samples of 16-bit LE PCM.
 * The encoder keeps its state from frame to frame and writes it in each header.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
	int pred;
	int index;
	int length;
} ADPCM_STATE;

static const int s_IndexTable[16] = {
	-1, -1, -1, -1, 2, 4, 6, 8,
	-1, -1, -1, -1, 2, 4, 6, 8
};

static const int s_StepTable[89] = {
	7, 8, 9, 10, 11, 12, 13, 14, 16, 17,
	19, 21, 23, 25, 28, 31, 34, 37, 41, 45,
	50, 55, 60, 66, 73, 80, 88, 97, 107, 118,
	130, 143, 157, 173, 190, 209, 230, 253, 279, 307,
	337, 371, 408, 449, 494, 544, 598, 658, 724, 796,
	876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066,
	2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358,
	5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899,
	15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767
};

/* one code: updates the state, returns the new sample */
static int DecodeNibble(ADPCM_STATE *s, int code)
{
	int step = s_StepTable[s->index];
	int diff = step >> 3;
	if (code & 4) diff += step;
	if (code & 2) diff += step >> 1;
	if (code & 1) diff += step >> 2;
	s->pred += (code & 8) ? -diff : diff;
	if (s->pred > 32767) s->pred = 32767;
	if (s->pred < -32768) s->pred = -32768;
	s->index += s_IndexTable[code];
	if (s->index < 0) s->index = 0;
	if (s->index > 88) s->index = 88;
	return s->pred;
}

static int EncodeSample(ADPCM_STATE *s, int sample)
{
	int step = s_StepTable[s->index];
	int diff = sample - s->pred;
	int code = 0;
	if (diff < 0) {
		code = 8;
		diff = -diff;
	}
	if (diff >= step) { code |= 4; diff -= step; }
	step >>= 1;
	if (diff >= step) { code |= 2; diff -= step; }
	step >>= 1;
	if (diff >= step) code |= 1;
	DecodeNibble(s, code); /* follow the decoder */
	return code;
}

JNIEXPORT jlong JNICALL Java_com_beldevo_network_G711Decode_Initialize(JNIEnv *env, jclass cls)
{
	return (jlong)(intptr_t)calloc(1, sizeof(ADPCM_STATE));
}

JNIEXPORT void JNICALL Java_com_beldevo_network_G711Decode_Destroy(JNIEnv *env, jclass cls, jlong hdecode, jlong hencode)
{
	free((void *)(intptr_t)hdecode);
	free((void *)(intptr_t)hencode);
}

JNIEXPORT jbyteArray JNICALL Java_com_beldevo_network_G711Decode_DecodeOneAudio(JNIEnv *env, jclass cls, jlong hdecode, jbyteArray in, jint len)
{
	ADPCM_STATE *s = (ADPCM_STATE *)(intptr_t)hdecode;
	int n = len > 4 ? (len - 4) * 4 : 0;
	jbyte *src = (*env)->GetByteArrayElements(env, in, NULL);
	jbyte *dst = malloc(n + 1);
	jbyteArray out;
	int i;
	if (n > 0) {
		s->pred = (short)((src[0] & 0xFF) | (src[1] << 8));
		s->index = src[2] & 0xFF;
		if (s->index > 88) s->index = 88;
	}
	for (i = 0; i < n / 2; i++) {
		int code = ((src[4 + i / 2] & 0xFF) >> ((i & 1) * 4)) & 0x0F;
		int v = DecodeNibble(s, code);
		dst[i * 2] = (jbyte)v;
		dst[i * 2 + 1] = (jbyte)(v >> 8);
	}
	(*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
	out = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, out, 0, n, dst);
	free(dst);
	s->length = n;
	return out;
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_G711Decode_GetDecodeLength(JNIEnv *env, jclass cls, jlong hdecode)
{
	return ((ADPCM_STATE *)(intptr_t)hdecode)->length;
}

JNIEXPORT jbyteArray JNICALL Java_com_beldevo_network_G711Decode_EncodeOneAudio(JNIEnv *env, jclass cls, jlong hencode, jbyteArray in, jint len)
{
	ADPCM_STATE *s = (ADPCM_STATE *)(intptr_t)hencode;
	int samples = len / 2;
	int n = 4 + (samples + 1) / 2;
	jbyte *src = (*env)->GetByteArrayElements(env, in, NULL);
	jbyte *dst = calloc(n, 1);
	jbyteArray out;
	int i;
	dst[0] = (jbyte)s->pred;
	dst[1] = (jbyte)(s->pred >> 8);
	dst[2] = (jbyte)s->index;
	for (i = 0; i < samples; i++) {
		int sample = (short)((src[i * 2] & 0xFF) | (src[i * 2 + 1] << 8));
		dst[4 + i / 2] |= (jbyte)(EncodeSample(s, sample) << ((i & 1) * 4));
	}
	(*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
	out = (*env)->NewByteArray(env, n);
	(*env)->SetByteArrayRegion(env, out, 0, n, dst);
	free(dst);
	s->length = n;
	return out;
}

JNIEXPORT jint JNICALL Java_com_beldevo_network_G711Decode_GetEncodeLength(JNIEnv *env, jclass cls, jlong hencode)
{
	return ((ADPCM_STATE *)(intptr_t)hencode)->length;
}
