// Stand-in for kotlinx.coroutines.flow.StateFlow, under the name the merged code uses.
package app.scanner

interface p0_2 : kotlinx.coroutines.flow.StateFlow<Any?>
