package unnamed;

public class FunctionReferenceBase extends kotlin.jvm.internal.FunctionReference {

  /**
   * With no receiver given, NO_RECEIVER is passed. The receiver form at 730 passes 0 as the
   * second int.
   */
  public FunctionReferenceBase(int i, Class cls, String str, String str2, int i2) {

    super(i, NO_RECEIVER, cls, str, str2, i2);
  }

  public FunctionReferenceBase(int i, Class cls, Object obj, String str, String str2) {

    super(i, obj, cls, str, str2, 0);
  }

  public FunctionReferenceBase(int i, int i2, Class cls, Object obj, String str, String str2) {

    super(i, obj, cls, str, str2, i2);
  }
}
