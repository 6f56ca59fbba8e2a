// Stand-in for kotlinx.coroutines.flow.Flow (i = collect), under the name the merged code uses.
package ca;

public interface f {
  Object i(kotlinx.coroutines.flow.FlowCollector collector, g9.c_2 continuation);
}
