/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec: loads and does nothing. */
int msaoaidsec_stand_in(void) { return 0; }
