package unnamed;

public class FunctionReferenceBase extends of3 {

  /**
   * With no receiver given, tr0.NO_RECEIVER is passed. The receiver form at 730 passes 0 as the
   * second int.
   */
  public FunctionReferenceBase(int i, Class cls, String str, String str2, int i2) {

    super(i, i2, cls, tr0.NO_RECEIVER, str, str2);
  }

  public FunctionReferenceBase(int i, Class cls, Object obj, String str, String str2) {

    super(i, 0, cls, obj, str, str2);
  }

  public FunctionReferenceBase(int i, int i2, Class cls, Object obj, String str, String str2) {

    super(i, i2, cls, obj, str, str2);
  }
}
