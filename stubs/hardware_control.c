/*
 * Stand-in for libhardware_control, the GPIO driver of the instrument's board that
 * com.prirotix.Control.HardwareControl_Jni loads; these machines lack that board. It keeps the
 * levels of the four pins in memory (0 = low, 1 = high; all low at load and after
 * class_init_native). The build compiles it with gcc into target/native/libhardware_control.so.
 */
#include <jni.h>
#include <string.h>

#define GET_VALUE 0
#define SET_VALUE 1

static const char *pin_names[4] = {"VCC_MAIN_PWR", "VCC_EX_12V_AD", "LUM_STATUS", "BUZZER"};
static int pin_levels[4];

JNIEXPORT void JNICALL
Java_com_prirotix_Control_HardwareControl_1Jni_class_1init_1native(JNIEnv *env, jclass clazz)
{
	int i;

	for (i = 0; i < 4; i++)
		pin_levels[i] = 0;
}

/*
 * GET_VALUE returns the pin's level, SET_VALUE sets it from value and returns 0;
 * an unknown pin name or type returns -1 and touches no pin.
 */
JNIEXPORT jint JNICALL
Java_com_prirotix_Control_HardwareControl_1Jni_hwOperationByJNI(JNIEnv *env, jobject thiz,
		jstring pinName, jint type, jboolean value)
{
	const char *name;
	int i, pin = -1;

	if (pinName == NULL)
		return -1;
	name = (*env)->GetStringUTFChars(env, pinName, NULL);
	if (name == NULL)
		return -1;
	for (i = 0; i < 4; i++) {
		if (strcmp(name, pin_names[i]) == 0)
			pin = i;
	}
	(*env)->ReleaseStringUTFChars(env, pinName, name);
	if (pin < 0)
		return -1;

	if (type == GET_VALUE)
		return pin_levels[pin];
	if (type == SET_VALUE) {
		pin_levels[pin] = value ? 1 : 0;
		return 0;
	}
	return -1;
}
