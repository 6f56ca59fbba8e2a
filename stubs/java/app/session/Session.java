// Stand-in for a camera-pipe capture session, under the name the merged code uses: setActive().
package app.session;

public class Session {
  public boolean active;

  public void setActive(boolean active) {
    this.active = active;
  }
}
