/* Stand-in for the native pdfsecure library: JNI on Debian's qpdf */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>
#include <qpdf/qpdf-c.h>

static char progname[4096], input[4096], key[4096];

static void str(JNIEnv *env, jstring s, char *buf)
{
	const char *c = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(buf, 4096, "%s", c);
	(*env)->ReleaseStringUTFChars(env, s, c);
}

static jstring event(JNIEnv *env, jobject cb, jobject app, int type, const char *in)
{
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, cb), "Callback",
		"(ILjava/lang/String;Ljava/lang/Object;)Ljava/lang/String;");
	return (*env)->CallObjectMethod(env, cb, m, type, (*env)->NewStringUTF(env, in), app);
}

JNIEXPORT jint JNICALL Java_soldebex_PDFSecure_PDFSecureInit(JNIEnv *env, jclass c,
	jstring p, jstring in, jstring k)
{
	str(env, p, progname);
	str(env, in, input);
	str(env, k, key);
	return *key ? 0 : 2;
}

#define EVENT(type, in) event(env, cb, app, type, in)

JNIEXPORT jint JNICALL Java_soldebex_PDFSecure_PDFSecureRun(JNIEnv *env, jclass c,
	jstring jfn, jobject cb, jobject app)
{
	char fn[4096], msg[12500], pass[4096], *p;
	struct stat st;
	qpdf_data q;
	int rc;

	str(env, jfn, fn);
	if ((p = strrchr(fn, '/')) && p > fn) {
		*p = 0;
		mkdir(fn, 0777);
		if (stat(fn, &st) || !S_ISDIR(st.st_mode)) {
			sprintf(msg, "%s: cannot create folder %s", progname, fn);
			EVENT(1, msg);
			return 3;
		}
		*p = '/';
	}
	EVENT(2, "Password: ");
	str(env, EVENT(3, "Password: "), pass);

	q = qpdf_init();
	qpdf_set_suppress_warnings(q, 1);
	if (!(qpdf_read(q, input, NULL) & QPDF_ERRORS || qpdf_init_write(q, fn) & QPDF_ERRORS)) {
		qpdf_set_r6_encryption_parameters2(q, pass, key, 1, 1, 1, 1, 1, 1, qpdf_r3p_full, 1);
		qpdf_write(q);
	}
	rc = qpdf_has_error(q);
	if (rc)
		EVENT(1, qpdf_get_error_full_text(q, qpdf_get_error(q)));
	else {
		EVENT(4, fn);
		sprintf(msg, "%s: secured %s as %s\n", progname, input, fn);
		EVENT(2, msg);
	}
	qpdf_cleanup(&q);
	return rc;
}
