// Stand-in for the printing plug-in's job callback, under the name the merged code uses: A(runner, completed, error); the same name is a Flow (ca.f).
package v6;

public interface f0_2 extends ca.f {
  void A(ia.f runner, boolean completed, String error);
}
