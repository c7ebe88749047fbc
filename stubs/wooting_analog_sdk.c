/*
 * Stand-in for the Wooting Analog SDK and its keyboard, built by the Maven build. The keyboard is
 * attached while the state file named by ANALOG_KEYBOARD exists; each of its lines is
 * "code depth" for one pressed key, code being the key's SDK code.
 * JNA passes a Java boolean as an int, so the flags are ints here.
 */
#include <stdio.h>
#include <stdlib.h>

static int initialised;

static FILE *open_state(void) {
    const char *path = getenv("ANALOG_KEYBOARD");
    return path && *path ? fopen(path, "r") : NULL;
}

int wooting_analog_initialise(void) {
    FILE *state = open_state();
    if (state) fclose(state);
    initialised = state != NULL;
    return initialised;
}

float wooting_analog_read_analog(int code) {
    FILE *state = open_state();
    int key;
    float depth, result = 0;
    if (!state) return 0;
    while (fscanf(state, "%i %f", &key, &depth) == 2) {
        if (key == code) result = depth;
    }
    fclose(state);
    return result;
}

const char *wooting_analog_uninitialise(void) {
    const char *status = initialised ? "Ok" : "UnInitialized";
    initialised = 0;
    return status;
}
